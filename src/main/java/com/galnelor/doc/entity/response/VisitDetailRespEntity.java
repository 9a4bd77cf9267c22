/*
 * Describes one visit in detail: price and status, a countdown, patient data in PatientInfoBean,
 * paging counts, and a message history as a list of DetailListBean items, each of which can carry
 * text, photos, audio, a link, a medical record or advice. Apart from isShowQrCode, which derives
 * a true or false from the visit type id, every method only stores or returns a field. The outer
 * class and both nested classes implement Serializable, so an instance can be written to an object
 * stream only as long as every object it holds at that moment is also serializable.
 */
package com.galnelor.doc.entity.response;

import com.galnelor.doc.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that value, and data written with the earlier shape will then fail to
 * deserialize.
 */
public class VisitDetailRespEntity implements Serializable {


    private String price;
    /**
     * countDownSec is the only long field; the other numbers here are ints, and all numeric fields
     * read 0 when the response never set them.
     */
    private long countDownSec;
    private String statusName;
    private String statusId;
    private PatientInfoBean patientInfo;
    private String questionFlow;
    private String remind;
    /**
     * allowAnswer, canSummary and canGive are Strings, not booleans. This class passes their text
     * through without interpreting it, so any comparison happens in the caller.
     */
    private String allowAnswer;
    /**
     * pageCount and totalNum are set independently; nothing here keeps them consistent with each
     * other or with the size of detailList.
     */
    private int pageCount;
    private String lastAnswerTime;
    private int historyQuestionNum;// 历史提问次数
    private int totalNum;
    /**
     * An int despite the is prefix, so callers test it against a number; with no value set it
     * reads 0.
     */
    private int isShowMoreFunction;
    private String moreFunctionUrl;//跳转详情
    private String visitTypeName;
    /**
     * visitTypeId is the only field that any logic in this class reads, through isShowQrCode.
     */
    private String visitTypeId;
    private String canSummary;
    private String registerFlow;
    private String canGive;
    /**
     * The message list is stored and returned by reference without a copy, and it is null until
     * setDetailList runs, so callers must handle null as well as an empty list.
     */
    private List<DetailListBean> detailList;

    public String getCanGive() {
        return canGive;
    }

    public void setCanGive(final String canGive) {
        this.canGive = canGive;
    }

    /**
     * Computed from visitTypeId on each call instead of being stored. The id is first passed
     * through StringUtils.strSafe, and the result is compared with the literal Clinic, so after
     * setVisitTypeId("Clinic") this returns true and for any other id it returns false. Because it
     * is recomputed every time, changing visitTypeId changes this answer immediately.
     */
    public boolean isShowQrCode() {
        return StringUtils.equals("Clinic", StringUtils.strSafe(visitTypeId));
    }

    public String getRegisterFlow() {
        return registerFlow;
    }

    public void setRegisterFlow(final String registerFlow) {
        this.registerFlow = registerFlow;
    }

    public String getCanSummary() {
        return canSummary;
    }

    public void setCanSummary(final String canSummary) {
        this.canSummary = canSummary;
    }

    public String getVisitTypeId() {
        return visitTypeId;
    }

    public void setVisitTypeId(final String visitTypeId) {
        this.visitTypeId = visitTypeId;
    }

    public String getVisitTypeName() {
        return visitTypeName;
    }

    public void setVisitTypeName(final String visitTypeName) {
        this.visitTypeName = visitTypeName;
    }

    public String getMoreFunctionUrl() {
        return moreFunctionUrl;
    }

    public void setMoreFunctionUrl(final String moreFunctionUrl) {
        this.moreFunctionUrl = moreFunctionUrl;
    }

    public int getIsShowMoreFunction() {
        return isShowMoreFunction;
    }

    public void setIsShowMoreFunction(final int isShowMoreFunction) {
        this.isShowMoreFunction = isShowMoreFunction;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getHistoryQuestionNum() {
        return historyQuestionNum;
    }

    public void setHistoryQuestionNum(final int historyQuestionNum) {
        this.historyQuestionNum = historyQuestionNum;
    }

    public String getLastAnswerTime() {
        return lastAnswerTime;
    }

    public void setLastAnswerTime(final String lastAnswerTime) {
        this.lastAnswerTime = lastAnswerTime;
    }

    public long getCountDownSec() {
        return countDownSec;
    }

    public void setCountDownSec(final long countDownSec) {
        this.countDownSec = countDownSec;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(final String price) {
        this.price = price;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(final String statusId) {
        this.statusId = statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(final String statusName) {
        this.statusName = statusName;
    }

    public PatientInfoBean getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(final PatientInfoBean patientInfo) {
        this.patientInfo = patientInfo;
    }

    public String getQuestionFlow() {
        return questionFlow;
    }

    public void setQuestionFlow(final String questionFlow) {
        this.questionFlow = questionFlow;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(final String remind) {
        this.remind = remind;
    }

    public String getAllowAnswer() {
        return allowAnswer;
    }

    public void setAllowAnswer(final String allowAnswer) {
        this.allowAnswer = allowAnswer;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * Patient data for the visit, all held as Strings, including age, so no numeric or range check
     * is applied. Sex is carried twice, as an id and as a name; the two are set separately, and
     * nothing keeps them in step.
     */
    public static class PatientInfoBean implements Serializable {
        private String patientLinkFlow;
        private String patientName;
        private String patientAge;
        private String patientSexName;
        private String patientSexId;
        private String patientImgUrl;
        private String dailyMrFlag;

        public String getDailyMrFlag() {
            return dailyMrFlag;
        }

        public void setDailyMrFlag(final String dailyMrFlag) {
            this.dailyMrFlag = dailyMrFlag;
        }

        public String getPatientLinkFlow() {
            return patientLinkFlow;
        }

        public void setPatientLinkFlow(String patientLinkFlow) {
            this.patientLinkFlow = patientLinkFlow;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getPatientAge() {
            return patientAge;
        }

        public void setPatientAge(String patientAge) {
            this.patientAge = patientAge;
        }

        public String getPatientSexName() {
            return patientSexName;
        }

        public void setPatientSexName(String patientSexName) {
            this.patientSexName = patientSexName;
        }

        public String getPatientSexId() {
            return patientSexId;
        }

        public void setPatientSexId(String patientSexId) {
            this.patientSexId = patientSexId;
        }

        public String getPatientImgUrl() {
            return patientImgUrl;
        }

        public void setPatientImgUrl(String patientImgUrl) {
            this.patientImgUrl = patientImgUrl;
        }
    }

    /**
     * One entry of the message history. Each nested part is an independent field with its own
     * setter, so any of mrDetail, advice, audioInfo, urlInfo and both photo lists may be null on a
     * given entry, and readers check the one they use.
     */
    public static class DetailListBean implements Serializable {
        private String questionDetailFlow;
        private String detailDatetime;
        private String detailContent;
        private String senderHeadImg;
        private String senderSexId;
        private String senderTypeId;
        private String senderName;
        /**
         * detailTypeId and detailTypeName are two separate Strings; nothing here derives one from
         * the other or ties them to which nested part is filled.
         */
        private String detailTypeId;
        private String detailTypeName;
        private MrDetail mrDetail;
        private Advice advice;
        /**
         * Photos come in two independent lists, plain URL strings and PhotoUrlModel objects. Both
         * are stored by reference without copying, and this class does not keep them the same
         * length or order.
         */
        private List<String> photoUrlList;
        private List<PhotoUrlModel> photoUrlModelList;
        /**
         * The outer class also has a registerFlow; the two are separate fields, and setting one
         * does not change the other.
         */
        private String registerFlow;
        /**
         * recallStatus and canRecall are both Strings set on their own; this class does not derive
         * one from the other.
         */
        private String recallStatus;
        private AudioInfo audioInfo;
        private String canRecall;
        /**
         * Held as a String, so no numeric parsing or ordering happens here unless the caller does
         * it.
         */
        private String detailNum;
        private UrlInfo urlInfo;
        /**
         * firstCurrentFlag and lastCurrentFlag are stored as given; no code here sets them from
         * the entry's position in detailList.
         */
        private String firstCurrentFlag;
        private String lastCurrentFlag;

        public String getFirstCurrentFlag() {
            return firstCurrentFlag;
        }

        public void setFirstCurrentFlag(final String firstCurrentFlag) {
            this.firstCurrentFlag = firstCurrentFlag;
        }

        public String getLastCurrentFlag() {
            return lastCurrentFlag;
        }

        public void setLastCurrentFlag(final String lastCurrentFlag) {
            this.lastCurrentFlag = lastCurrentFlag;
        }

        public UrlInfo getUrlInfo() {
            return urlInfo;
        }

        public void setUrlInfo(final UrlInfo urlInfo) {
            this.urlInfo = urlInfo;
        }

        public String getDetailNum() {
            return detailNum;
        }

        public void setDetailNum(String detailNum) {
            this.detailNum = detailNum;
        }

        public AudioInfo getAudioInfo() {
            return audioInfo;
        }

        public void setAudioInfo(final AudioInfo audioInfo) {
            this.audioInfo = audioInfo;
        }

        public String getCanRecall() {
            return canRecall;
        }

        public void setCanRecall(final String canRecall) {
            this.canRecall = canRecall;
        }

        public String getRecallStatus() {
            return recallStatus;
        }

        public void setRecallStatus(String recallStatus) {
            this.recallStatus = recallStatus;
        }

        public String getSenderSexId() {
            return senderSexId;
        }

        public void setSenderSexId(final String senderSexId) {
            this.senderSexId = senderSexId;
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

        public void setPhotoUrlList(final List<String> photoUrlList) {
            this.photoUrlList = photoUrlList;
        }

        public List<PhotoUrlModel> getPhotoUrlModelList() {
            return photoUrlModelList;
        }

        public void setPhotoUrlModelList(final List<PhotoUrlModel> photoUrlModelList) {
            this.photoUrlModelList = photoUrlModelList;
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

        public MrDetail getMrDetail() {
            return mrDetail;
        }

        public void setMrDetail(final MrDetail mrDetail) {
            this.mrDetail = mrDetail;
        }

        public Advice getAdvice() {
            return advice;
        }

        public void setAdvice(final Advice advice) {
            this.advice = advice;
        }

        public String getRegisterFlow() {
            return registerFlow;
        }

        public void setRegisterFlow(final String registerFlow) {
            this.registerFlow = registerFlow;
        }
    }
}
