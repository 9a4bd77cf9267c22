/*
 * Request for one doctor reply in a consultation, where text, image names and an audio name can be
 * sent together. The image and audio fields hold names returned by earlier uploads, not file data
 * or local paths. It is filled through setters; unset fields stay null and audioDuration stays 0.
 */
package com.galnelor.doc.entity.request;

import java.util.List;

/**
 * 医生回复（文字、图片或语音）请求参数
 */
public class SubmitAnswerReqParam {
    private String doctorFlow;// 医生标识
    private String questionFlow;// 问诊标识
    private String detailContent;// 文字内容
    /**
     * Holds the list reference as given, so it may be null or empty when no images are attached.
     */
    private List<String> imgNames;// 上传图片返回的图片名
    private String audioName;// 上传语音返回的语音名
    private long audioDuration;// 语音时长（秒）

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    public String getQuestionFlow() {
        return questionFlow;
    }

    public void setQuestionFlow(String questionFlow) {
        this.questionFlow = questionFlow;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public void setDetailContent(String detailContent) {
        this.detailContent = detailContent;
    }

    public List<String> getImgNames() {
        return imgNames;
    }

    public void setImgNames(List<String> imgNames) {
        this.imgNames = imgNames;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public long getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }
}
