/*
 * Describes one message in a question thread: sender details, text, time, recall flag, photos, and
 * optional audio or link data. All of it is stored as received through plain getters and setters.
 * Three predicates classify the message by comparing detailTypeId with fixed literals through the
 * project's StringUtils.equals. Nothing else reads the fields, so the message type and its payload
 * are never checked against each other.
 */
package com.galnelor.doc.entity.response;

import com.galnelor.doc.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable {

    /**
     * detailTypeId is the only input of isTextImg, isAudio and isUrl, so changing a literal there
     * changes how every message is classified.
     */
    private String detailTypeId;// 边聊天问题类型
    private String detailDatetime;// 边聊天问题时间
    private String detailTypeName;// 边聊天问题类型名称
    private String detailContent;// 边聊天问题内容
    private String senderTypeId;// 发送者类型
    private String senderHeadImg;// 发送人头像
    private String senderName;// 发送人姓名
    private String questionDetailFlow;// 问题详情流水
    /**
     * canRecall and questionCount are kept as strings and nothing here parses them, so callers
     * must convert them and handle null or non-numeric text themselves.
     */
    private String canRecall;// 是否可以撤回
    private String questionCount;// 问题数量
    /**
     * photoUrlList and photoUrlModelList are filled independently and nothing keeps their sizes or
     * order in step, so code reading one cannot assume the other matches.
     */
    private List<String> photoUrlList;// 问题照片列表
    private List<PhotoUrlModel> photoUrlModelList;
    /**
     * audioInfo and urlInfo are not tied to the predicates below: isAudio() can return true while
     * audioInfo is still null, so callers should null-check before use.
     */
    private AudioInfo audioInfo;
    private UrlInfo urlInfo;

    /**
     * The literal is passed first and detailTypeId, possibly null, second; isAudio and isUrl
     * follow the same pattern with their own literals.
     */
    public boolean isTextImg() {
        return StringUtils.equals("TxtImg", detailTypeId);
    }

    public boolean isAudio() {
        return StringUtils.equals("Audio", detailTypeId);
    }

    public boolean isUrl() {
        return StringUtils.equals("Url", detailTypeId);
    }

    public AudioInfo getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(AudioInfo audioInfo) {
        this.audioInfo = audioInfo;
    }

    public UrlInfo getUrlInfo() {
        return urlInfo;
    }

    public void setUrlInfo(UrlInfo urlInfo) {
        this.urlInfo = urlInfo;
    }

    public String getDetailTypeId() {
        return detailTypeId;
    }

    public void setDetailTypeId(String detailTypeId) {
        this.detailTypeId = detailTypeId;
    }

    public String getDetailTypeName() {
        return detailTypeName;
    }

    public void setDetailTypeName(String detailTypeName) {
        this.detailTypeName = detailTypeName;
    }

    public String getCanRecall() {
        return canRecall;
    }

    public void setCanRecall(String canRecall) {
        this.canRecall = canRecall;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    public String getQuestionDetailFlow() {
        return questionDetailFlow;
    }

    public void setQuestionDetailFlow(String questionDetailFlow) {
        this.questionDetailFlow = questionDetailFlow;
    }

    public String getDetailDatetime() {
        return detailDatetime;
    }

    public void setDetailDatetime(String detailDatetime) {
        this.detailDatetime = detailDatetime;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public void setDetailContent(String detailContent) {
        this.detailContent = detailContent;
    }

    public String getSenderHeadImg() {
        return senderHeadImg;
    }

    public void setSenderHeadImg(String senderHeadImg) {
        this.senderHeadImg = senderHeadImg;
    }

    public String getSenderTypeId() {
        return senderTypeId;
    }

    public void setSenderTypeId(String senderTypeId) {
        this.senderTypeId = senderTypeId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public List<String> getPhotoUrlList() {
        return photoUrlList;
    }

    public void setPhotoUrlList(List<String> photoUrlList) {
        this.photoUrlList = photoUrlList;
    }

    public List<PhotoUrlModel> getPhotoUrlModelList() {
        return photoUrlModelList;
    }

    public void setPhotoUrlModelList(List<PhotoUrlModel> photoUrlModelList) {
        this.photoUrlModelList = photoUrlModelList;
    }

}
