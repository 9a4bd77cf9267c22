/*
 * Lists one patient who is awaiting a follow-up visit: the registration flow id and time, the
 * patient and linked-patient ids, the linked patient's name, sex, birthday, age and photo URL, and
 * two schedule numbers. Every field is a String with plain accessors and no checks.
 * FollowUpRegister repeats most of these fields and adds diagnosis, cc and photos, but it has
 * neither schedule number.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

/**
 * 待复诊
 */
public class FollowUpPatient implements Serializable{
//followRegFlow
//Y
//String
//复诊登记标识
//[patientLinkFlow]:就诊人标识
//个人就诊人：有值
//家庭就诊人：无
//[registerDateTime]：注册数据时间
//有值
    private String followRegFlow;
    /**
     * Registration time is held as a string, so ordering or comparing entries needs the caller to
     * parse it.
     */
    private String registerDateTime;
    private String patientFlow;
    private String patientLinkFlow;
    private String patientLinkName;
    /**
     * Sex id and sex name are set separately; no lookup fills one from the other.
     */
    private String patientLinkSexId;
    private String patientLinkSexName;
    private String patientLinkBirthday;
    /**
     * Age and birthday are both stored; nothing here derives one from the other, so they can
     * disagree.
     */
    private String patientLinkAge;
    private String imgUrl;
//    fuSchNum
//    String
//    复诊预约标识
//    用于获取复诊登记信息详情
    private String fuSchNum;
    /**
     * Schedule day number as text, set apart from fuSchNum with no link between them.
     */
    private String schDayNum;

    public String getFollowRegFlow() {
        return followRegFlow;
    }

    public void setFollowRegFlow(String followRegFlow) {
        this.followRegFlow = followRegFlow;
    }

    public String getRegisterDateTime() {
        return registerDateTime;
    }

    public void setRegisterDateTime(String registerDateTime) {
        this.registerDateTime = registerDateTime;
    }

    public String getPatientFlow() {
        return patientFlow;
    }

    public void setPatientFlow(String patientFlow) {
        this.patientFlow = patientFlow;
    }

    /**
     * Callers must handle null here for entries that have no linked patient.
     */
    public String getPatientLinkFlow() {
        return patientLinkFlow;
    }

    public void setPatientLinkFlow(String patientLinkFlow) {
        this.patientLinkFlow = patientLinkFlow;
    }

    public String getPatientLinkName() {
        return patientLinkName;
    }

    public void setPatientLinkName(String patientLinkName) {
        this.patientLinkName = patientLinkName;
    }

    public String getPatientLinkSexId() {
        return patientLinkSexId;
    }

    public void setPatientLinkSexId(String patientLinkSexId) {
        this.patientLinkSexId = patientLinkSexId;
    }

    public String getPatientLinkSexName() {
        return patientLinkSexName;
    }

    public void setPatientLinkSexName(String patientLinkSexName) {
        this.patientLinkSexName = patientLinkSexName;
    }

    public String getPatientLinkBirthday() {
        return patientLinkBirthday;
    }

    public void setPatientLinkBirthday(String patientLinkBirthday) {
        this.patientLinkBirthday = patientLinkBirthday;
    }

    public String getPatientLinkAge() {
        return patientLinkAge;
    }

    public void setPatientLinkAge(String patientLinkAge) {
        this.patientLinkAge = patientLinkAge;
    }

    /**
     * Photo address as text; it is neither checked nor resolved here.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFuSchNum() {
        return fuSchNum;
    }

    public void setFuSchNum(String fuSchNum) {
        this.fuSchNum = fuSchNum;
    }

    /**
     * Returned as stored; any day count it holds is never parsed or checked here.
     */
    public String getSchDayNum() {
        return schDayNum;
    }

    public void setSchDayNum(String schDayNum) {
        this.schDayNum = schDayNum;
    }
}
