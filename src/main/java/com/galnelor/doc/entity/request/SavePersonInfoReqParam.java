/*
 * Mutable holder for saving a doctor's personal info: flow, name, sex id, birthday, doctorInfo,
 * doctorGood, image URL and image name. Every value, birthday included, is a plain string with no
 * parsing or validation. No constructor is declared, so each field starts null until set. Getters
 * and setters pass values through unchanged, so a null or empty string from the caller is kept as
 * is.
 */
package com.galnelor.doc.entity.request;

public class SavePersonInfoReqParam {

    private String doctorFlow;
    private String doctorName;
    private String doctorSexId;
    private String doctorBirthday;
    private String doctorInfo;
    private String doctorGood;
    /**
     * The image URL and image name are separate fields, and nothing here keeps them consistent
     * with each other.
     */
    private String doctorImgUrl;
    private String doctorImgName;

    public String getDoctorImgName() {
        return doctorImgName;
    }

    public void setDoctorImgName(String doctorImgName) {
        this.doctorImgName = doctorImgName;
    }

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    public String getDoctorSexId() {
        return doctorSexId;
    }

    public void setDoctorSexId(String doctorSexId) {
        this.doctorSexId = doctorSexId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorImgUrl() {
        return doctorImgUrl;
    }

    public void setDoctorImgUrl(String doctorImgUrl) {
        this.doctorImgUrl = doctorImgUrl;
    }

    public String getDoctorBirthday() {
        return doctorBirthday;
    }

    public void setDoctorBirthday(String doctorBirthday) {
        this.doctorBirthday = doctorBirthday;
    }

    public String getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(String doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public String getDoctorGood() {
        return doctorGood;
    }

    public void setDoctorGood(String doctorGood) {
        this.doctorGood = doctorGood;
    }

}
