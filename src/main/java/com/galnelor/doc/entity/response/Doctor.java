/*
 * Holds a doctor's profile as returned in responses: a flow id, sex id and name, name, phone,
 * photo URL, birthday, work history, specialties, title, hospital, department and an identity
 * number, plus a certification flag, a certification URL and a token. Every value is a plain
 * String with a paired getter and setter and no checks. DocInfoRespEntity wraps one instance.
 */
package com.galnelor.doc.entity.response;

public class Doctor {

    /**
     * Certification flag as text; nothing here ties it to certUrl, so either may be set without
     * the other.
     */
    private String certFlag;
    private String certUrl;

    /**
     * A token kept with the profile; ChangeTokenRespEntity carries its own token, and nothing here
     * links the two.
     */
    private String token;

    public String getCertFlag() {
        return certFlag;
    }

    public void setCertFlag(String certFlag) {
        this.certFlag = certFlag;
    }

    public String getCertUrl() {
        return certUrl;
    }

    public void setCertUrl(String certUrl) {
        this.certUrl = certUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    //医生流水
    private String doctorFlow;
    //性别id<br/>
    // Man:男;<br/>
    // Woman:女;<br/>
    private String doctorSexId;
    //性别名称
    private String doctorSexName;
    //医生名字
    private String doctorName;
    //手机号码
    private String doctorPhone;
    //医生头像url:媒体url
    private String doctorImgUrl;
    //出生日期
    private String doctorBirthday;
    //从业经历
    private String doctorInfo;
    //擅长领域
    private String doctorGood;
    //医生职称
    private String doctorTitle;
    //所在医院
    private String hosName;
    //科室名称
    private String deptName;
    /**
     * 身份证号
     */
    private String idNo;
    /**
     * Returns the identity number exactly as set; this class neither masks nor checks it.
     */
    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    /**
     * Sex id as text; the notes give Man and Woman, but any string is accepted, and doctorSexName
     * must be set on its own.
     */
    public String getDoctorSexId() {
        return doctorSexId;
    }

    public void setDoctorSexId(String doctorSexId) {
        this.doctorSexId = doctorSexId;
    }

    public String getDoctorSexName() {
        return doctorSexName;
    }

    public void setDoctorSexName(String doctorSexName) {
        this.doctorSexName = doctorSexName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    /**
     * Phone number as stored text, with no format check.
     */
    public String getDoctorPhone() {
        return doctorPhone;
    }

    public void setDoctorPhone(String doctorPhone) {
        this.doctorPhone = doctorPhone;
    }

    public String getDoctorImgUrl() {
        return doctorImgUrl;
    }

    public void setDoctorImgUrl(String doctorImgUrl) {
        this.doctorImgUrl = doctorImgUrl;
    }

    /**
     * Birthday is a string, so no date parsing happens and no age is worked out here.
     */
    public String getDoctorBirthday() {
        return doctorBirthday;
    }

    public void setDoctorBirthday(String doctorBirthday) {
        this.doctorBirthday = doctorBirthday;
    }

    /**
     * Returns the work-history String, unlike DocInfoRespEntity.getDoctorInfo, which returns a
     * Doctor.
     */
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

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public String getHosName() {
        return hosName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

}
