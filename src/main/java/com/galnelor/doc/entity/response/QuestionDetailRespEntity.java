/*
 * Carries the detail view of one question thread: its status, price, timing, paging totals, the
 * patient's profile, a structured complaint and the ordered list of Question messages. The nested
 * static classes PatientInfo and Zs group the patient fields and the complaint fields, and the
 * outer class holds one instance of each plus a List<Question>. Every accessor only reads or
 * writes its field. Primitive counters therefore read 0 and objects read null until set, so
 * callers must null-check patientInfo, zs and detailList before reading into them.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

public class QuestionDetailRespEntity implements Serializable {

    /**
     * Static nested, so a PatientInfo can be built and filled without an outer instance. All seven
     * fields are strings, age included, and are returned exactly as stored.
     */
    public static class PatientInfo {

        private String patientLinkFlow;// 患者关联流水
        private String patientName;// 患者姓名
        private String patientAge;// 患者年龄
        private String patientSexName;// 患者性别描述
        /**
         * patientSexId and patientSexName are set separately and nothing derives one from the
         * other, so a caller changing one must change both to keep them consistent.
         */
        private String patientSexId;// 患者性别编码
        private String patientImgUrl;// 患者头像
        /**
         * dailyMrFlag is kept as a string; this class never reads it.
         */
        private String dailyMrFlag;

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

        public String getDailyMrFlag() {
            return dailyMrFlag;
        }

        public void setDailyMrFlag(String dailyMrFlag) {
            this.dailyMrFlag = dailyMrFlag;
        }
    }

    /**
     * Groups six free-text fields for the complaint and history. Each is a String, including
     * didGoToHospital, which is not parsed into a boolean here. RecipeDetailRespEntity and
     * RecipeTp keep their own zs as a single String, so moving data between them and this class
     * needs a conversion.
     */
    public static class Zs {

        private String symptom;// 主诉
        private String duration;// 时间持续
        private String pastMedicalHistory;// 过去病史
        private String allergicHistory;// 过敏史
        private String hospitalAndMedHistory;// 用药情况
        private String didGoToHospital;// 是否去过医院

        public String getSymptom() {
            return symptom;
        }

        public void setSymptom(String symptom) {
            this.symptom = symptom;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getPastMedicalHistory() {
            return pastMedicalHistory;
        }

        public void setPastMedicalHistory(String pastMedicalHistory) {
            this.pastMedicalHistory = pastMedicalHistory;
        }

        public String getAllergicHistory() {
            return allergicHistory;
        }

        public void setAllergicHistory(String allergicHistory) {
            this.allergicHistory = allergicHistory;
        }

        public String getHospitalAndMedHistory() {
            return hospitalAndMedHistory;
        }

        public void setHospitalAndMedHistory(String hospitalAndMedHistory) {
            this.hospitalAndMedHistory = hospitalAndMedHistory;
        }

        public String getDidGoToHospital() {
            return didGoToHospital;
        }

        public void setDidGoToHospital(String didGoToHospital) {
            this.didGoToHospital = didGoToHospital;
        }

    }

    /**
     * statudId and statusName are stored independently, and no constant set or check limits what
     * statudId may hold.
     */
    private String statudId;// 边聊天状态编码
    private String statusName;// 边聊天问题描述
    private String questionFlow;// 边聊天问题流水
    private String lastAnswerTime;// 上次问诊时间
    /**
     * price is text, not a number, so any arithmetic or formatting requires the caller to parse
     * it.
     */
    private String price;// 边聊天价格
    private String remind;// 边聊天介绍
    /**
     * historyQuestionNum and pageCount read 0 until set. For example, if setPageCount is never
     * called, getPageCount returns 0 and a loop over pages 1 to pageCount runs zero times.
     */
    private int historyQuestionNum;// 历史问题总数量 分页使用
    private int pageCount;// 总页数
    /**
     * canSummary and allowAnswer hold flags as strings; no code here interprets them.
     */
    private String canSummary;
    private PatientInfo patientInfo;
    /**
     * detailList is kept by reference in the order given, and getDetailList returns that same
     * list, so appending to it changes this object.
     */
    private List<Question> detailList;
    private String allowAnswer;
    /**
     * countDownSec reads 0 until set; this class neither counts it down nor relates it to
     * lastAnswerTime.
     */
    private long countDownSec;
    private Zs zs;

    public String getAllowAnswer() {
        return allowAnswer;
    }

    public void setAllowAnswer(String allowAnswer) {
        this.allowAnswer = allowAnswer;
    }

    public long getCountDownSec() {
        return countDownSec;
    }

    public void setCountDownSec(long countDownSec) {
        this.countDownSec = countDownSec;
    }

    public Zs getZs() {
        return zs;
    }

    public void setZs(Zs zs) {
        this.zs = zs;
    }

    public String getLastAnswerTime() {
        return lastAnswerTime;
    }

    public void setLastAnswerTime(String lastAnswerTime) {
        this.lastAnswerTime = lastAnswerTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatudId() {
        return statudId;
    }

    public void setStatudId(String statudId) {
        this.statudId = statudId;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getQuestionFlow() {
        return questionFlow;
    }

    public void setQuestionFlow(String questionFlow) {
        this.questionFlow = questionFlow;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public PatientInfo getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(PatientInfo patientInfo) {
        this.patientInfo = patientInfo;
    }

    public List<Question> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<Question> detailList) {
        this.detailList = detailList;
    }

    public int getHistoryQuestionNum() {
        return historyQuestionNum;
    }

    public void setHistoryQuestionNum(int historyQuestionNum) {
        this.historyQuestionNum = historyQuestionNum;
    }

    public String getCanSummary() {
        return canSummary;
    }

    public void setCanSummary(String canSummary) {
        this.canSummary = canSummary;
    }

}
