/*
 * Holds one doctor's service settings as a flat set of String fields that are read and written
 * only through getter and setter pairs, with no checks or defaults. The fields fall into three
 * groups. Image-text questions and video visits mirror each other field for field: a switch, a
 * price, a charity switch, a charity price and person limit, message limits, a duration and a
 * free-times count. A shorter workstation group has a switch, a message limit and a duration, but
 * no price. Every number, prices included, travels as text, so an unset field reads back as null,
 * not zero.
 */
package com.galnelor.doc.entity.request;

/**
 * No constructor is declared, so each instance starts with every field null and is filled through
 * the setters.
 */
public class SaveServiceSettingReqParam {
    /**
     * Identifies the doctor whose settings these are, and it is the only field outside the three
     * service groups.
     */
    private String doctorFlow;
    private String enableQuestion; //是否开启图文咨询
    private String questionPrice; //图文咨询价格
    private String enableCharityQuestion; //是否开启义诊图文咨询
    private String charityQuestionPrice; //义诊图文咨询价格
    private String charityQuestionPersonLimit; //义诊图文咨询限制
    private String questionMsgLimit; //图文咨询消息限制的消息条数
    /**
     * Kept separate from questionMsgLimit, and nothing in this class adds, compares or derives one
     * of the two counts from the other.
     */
    private String questionFreeMsgLimit; //图文咨询赠送消息限制的消息条数
    private String questionServiceDuration; //图文咨询服务时长
    private String freeQuestionTimes; //图文咨询次数
    private String enablevisit; //是否开启视频问诊
    private String visitPrice; //视频问诊价格
    private String enableCharityvisit; //是否开启义诊视频问诊
    private String charityvisitPrice; //义诊视频问诊价格
    private String charityvisitPersonLimit; //义诊视频问诊限制
    private String visitMsgLimit; //视频问诊消息限制的消息条数
    private String visitFreeMsgLimit; //视频问诊赠送消息限制的消息条数
    private String visitServiceDuration; //视频问诊服务时长
    private String freeVisitTimes; //视频问诊次数
    /*这三个字段为一个服务项目属性 用开关标记*/
    private String isWorkStation; //是否开启工作站
    private String clinicMsgLimit; //入组消息限制的消息条数
    private String clinicServiceDuration; //入组服务时长



    /**
     * The accessors for the two free-message limits and the workstation switch come ahead of the
     * rest, out of field order. Like every pair here, they only return or store their own field.
     */
    public String getQuestionFreeMsgLimit() {
        return questionFreeMsgLimit;
    }

    public void setQuestionFreeMsgLimit(String questionFreeMsgLimit) {
        this.questionFreeMsgLimit = questionFreeMsgLimit;
    }

    public String getVisitFreeMsgLimit() {
        return visitFreeMsgLimit;
    }

    public void setVisitFreeMsgLimit(String visitFreeMsgLimit) {
        this.visitFreeMsgLimit = visitFreeMsgLimit;
    }

    /**
     * Because the field name itself starts with "is", the getter is getIsWorkStation and the
     * JavaBeans property is isWorkStation, unlike the enable-prefixed switches.
     */
    public String getIsWorkStation() {
        return isWorkStation;
    }

    public void setIsWorkStation(String isWorkStation) {
        this.isWorkStation = isWorkStation;
    }

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    public String getEnableQuestion() {
        return enableQuestion;
    }

    public void setEnableQuestion(String enableQuestion) {
        this.enableQuestion = enableQuestion;
    }

    public String getQuestionPrice() {
        return questionPrice;
    }

    public void setQuestionPrice(String questionPrice) {
        this.questionPrice = questionPrice;
    }

    public String getEnableCharityQuestion() {
        return enableCharityQuestion;
    }

    public void setEnableCharityQuestion(String enableCharityQuestion) {
        this.enableCharityQuestion = enableCharityQuestion;
    }

    public String getCharityQuestionPrice() {
        return charityQuestionPrice;
    }

    public void setCharityQuestionPrice(String charityQuestionPrice) {
        this.charityQuestionPrice = charityQuestionPrice;
    }

    public String getCharityQuestionPersonLimit() {
        return charityQuestionPersonLimit;
    }

    public void setCharityQuestionPersonLimit(String charityQuestionPersonLimit) {
        this.charityQuestionPersonLimit = charityQuestionPersonLimit;
    }

    public String getQuestionMsgLimit() {
        return questionMsgLimit;
    }

    public void setQuestionMsgLimit(String questionMsgLimit) {
        this.questionMsgLimit = questionMsgLimit;
    }

    public String getQuestionServiceDuration() {
        return questionServiceDuration;
    }

    public void setQuestionServiceDuration(String questionServiceDuration) {
        this.questionServiceDuration = questionServiceDuration;
    }

    public String getFreeQuestionTimes() {
        return freeQuestionTimes;
    }

    public void setFreeQuestionTimes(String freeQuestionTimes) {
        this.freeQuestionTimes = freeQuestionTimes;
    }

    /**
     * The property derived from this pair is enablevisit with a lowercase v, unlike
     * enableQuestion, so any code binding by property name must use that exact spelling.
     */
    public String getEnablevisit() {
        return enablevisit;
    }

    public void setEnablevisit(String enablevisit) {
        this.enablevisit = enablevisit;
    }

    public String getVisitPrice() {
        return visitPrice;
    }

    public void setVisitPrice(String visitPrice) {
        this.visitPrice = visitPrice;
    }

    /**
     * This uses the same lowercase v spelling as enablevisit, so the charity visit properties are
     * enableCharityvisit, charityvisitPrice and charityvisitPersonLimit.
     */
    public String getEnableCharityvisit() {
        return enableCharityvisit;
    }

    public void setEnableCharityvisit(String enableCharityvisit) {
        this.enableCharityvisit = enableCharityvisit;
    }

    public String getCharityvisitPrice() {
        return charityvisitPrice;
    }

    public void setCharityvisitPrice(String charityvisitPrice) {
        this.charityvisitPrice = charityvisitPrice;
    }

    public String getCharityvisitPersonLimit() {
        return charityvisitPersonLimit;
    }

    public void setCharityvisitPersonLimit(String charityvisitPersonLimit) {
        this.charityvisitPersonLimit = charityvisitPersonLimit;
    }

    public String getVisitMsgLimit() {
        return visitMsgLimit;
    }

    public void setVisitMsgLimit(String visitMsgLimit) {
        this.visitMsgLimit = visitMsgLimit;
    }

    public String getVisitServiceDuration() {
        return visitServiceDuration;
    }

    public void setVisitServiceDuration(String visitServiceDuration) {
        this.visitServiceDuration = visitServiceDuration;
    }

    public String getFreeVisitTimes() {
        return freeVisitTimes;
    }

    public void setFreeVisitTimes(String freeVisitTimes) {
        this.freeVisitTimes = freeVisitTimes;
    }

    /**
     * The workstation limit and duration accessors close the class. Setting them leaves
     * isWorkStation unchanged, since no setter here touches any field but its own.
     */
    public String getClinicMsgLimit() {
        return clinicMsgLimit;
    }

    public void setClinicMsgLimit(String clinicMsgLimit) {
        this.clinicMsgLimit = clinicMsgLimit;
    }

    public String getClinicServiceDuration() {
        return clinicServiceDuration;
    }

    public void setClinicServiceDuration(String clinicServiceDuration) {
        this.clinicServiceDuration = clinicServiceDuration;
    }
}
