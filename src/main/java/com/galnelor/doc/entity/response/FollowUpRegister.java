/*
 * Gives the consultation details of one follow-up registration: the same patient and
 * linked-patient fields as FollowUpPatient, plus diagnosis text, a cc string and lists of photo
 * names and URLs. It has neither fuSchNum nor schDayNum. Every value is a String or a list of
 * Strings with direct accessors and no checks.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 复诊登记问诊信息
 */
public class FollowUpRegister implements Serializable{
    private String imgUrl;
    private String followRegFlow;
    /**
     * Registration time is text, so any date handling is left to the caller.
     */
    private String registerDateTime;
    private String patientFlow;
    private String patientLinkFlow;
    private String patientLinkName;
    private String patientLinkSexId;
    private String patientLinkSexName;
    private String patientLinkBirthday;
    /**
     * Age is held beside the birthday and is not computed from it, so the two can disagree.
     */
    private String patientLinkAge;
    /**
     * Diagnosis is free text, held apart from the diagnosis fields in Advice and AdviceRecipe.
     */
    private String diagnosis;
    /**
     * A plain String field with no checks or parsing here.
     */
    private String cc;
    /**
     * Photo names and photo URLs are two separate lists; nothing keeps their lengths equal, so
     * pairing name i with URL i depends on whoever fills them.
     */
    private List<String> photoNameList;
    private List<String> photoUrlList;

    /**
     * Returns the stored list itself, so changes made through it show in this object; null until
     * set.
     */
    public List<String> getPhotoNameList() {
        return photoNameList;
    }

    public void setPhotoNameList(List<String> photoNameList) {
        this.photoNameList = photoNameList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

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

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    /**
     * Also returns the stored list itself; null, not empty, until setPhotoUrlList is called.
     */
    public List<String> getPhotoUrlList() {
        return photoUrlList;
    }

    public void setPhotoUrlList(List<String> photoUrlList) {
        this.photoUrlList = photoUrlList;
    }



}
