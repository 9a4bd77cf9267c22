/*
 * Mutable holder for saving a follow-up schedule entry. It holds schedule and registration flows,
 * title, content, date-time, two reminder flags, a reminder moment id, patient and patient-link
 * flows and names, and a doctor flow. All of these are strings, so the date-time and flags are
 * passed on exactly as given, with no parsing. Of the two constructors, one fills every field
 * except doctorFlow and the other fills none.
 */
package com.galnelor.doc.entity.request;

public class SaveFuScheduleReqParam {
    /**
     * No constructor takes this value, so after either constructor it stays null until
     * setDoctorFlow is called.
     */
    private String doctorFlow;
    private String followSchFlow;
    private String followRegFlow;
    private String schTitle;
    private String schContent;
    private String schDatetime;
    private String remindMeFlag;
    private String remindPatFlag;
    private String remindMomentId;
    private String patientFlow;
    private String patientName;
    private String patientLinkFlow;
    private String patientLinkName;

    /**
     * Twelve String parameters make the argument order easy to confuse. The order is: schedule
     * flow, registration flow, title, content, date-time, the two remind flags, remind moment id,
     * patient flow, patient name, link flow and link name. This matches the field declaration
     * order after doctorFlow.
     */
    public SaveFuScheduleReqParam(String followSchFlow, String followRegFlow, String schTitle, String schContent, String schDatetime, String remindMeFlag, String remindPatFlag, String remindMomentId, String patientFlow, String patientName, String patientLinkFlow, String patientLinkName) {
        this.followSchFlow = followSchFlow;
        this.followRegFlow = followRegFlow;
        this.schTitle = schTitle;
        this.schContent = schContent;
        this.schDatetime = schDatetime;
        this.remindMeFlag = remindMeFlag;
        this.remindPatFlag = remindPatFlag;
        this.remindMomentId = remindMomentId;
        this.patientFlow = patientFlow;
        this.patientName = patientName;
        this.patientLinkFlow = patientLinkFlow;
        this.patientLinkName = patientLinkName;
    }

    /**
     * Leaves every field null, so each needed value must be set afterwards.
     */
    public SaveFuScheduleReqParam() {
    }


    public String getDoctorFlow() {
        return doctorFlow;
    }

    /**
     * This is the only way to fill doctorFlow, since neither constructor takes it.
     */
    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    public String getFollowSchFlow() {
        return followSchFlow;
    }

    public void setFollowSchFlow(String followSchFlow) {
        this.followSchFlow = followSchFlow;
    }

    public String getFollowRegFlow() {
        return followRegFlow;
    }

    public void setFollowRegFlow(String followRegFlow) {
        this.followRegFlow = followRegFlow;
    }

    public String getSchTitle() {
        return schTitle;
    }

    public void setSchTitle(String schTitle) {
        this.schTitle = schTitle;
    }

    public String getSchContent() {
        return schContent;
    }

    public void setSchContent(String schContent) {
        this.schContent = schContent;
    }

    public String getSchDatetime() {
        return schDatetime;
    }

    public void setSchDatetime(String schDatetime) {
        this.schDatetime = schDatetime;
    }

    public String getRemindMeFlag() {
        return remindMeFlag;
    }

    public void setRemindMeFlag(String remindMeFlag) {
        this.remindMeFlag = remindMeFlag;
    }

    public String getRemindPatFlag() {
        return remindPatFlag;
    }

    public void setRemindPatFlag(String remindPatFlag) {
        this.remindPatFlag = remindPatFlag;
    }

    public String getRemindMomentId() {
        return remindMomentId;
    }

    public void setRemindMomentId(String remindMomentId) {
        this.remindMomentId = remindMomentId;
    }

    public String getPatientFlow() {
        return patientFlow;
    }

    public void setPatientFlow(String patientFlow) {
        this.patientFlow = patientFlow;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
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
}
