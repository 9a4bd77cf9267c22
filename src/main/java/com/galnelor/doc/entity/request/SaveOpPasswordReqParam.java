/*
 * Request for setting the prescribing password, with the same three fields as the login-password
 * change but filled through setters instead of a constructor, so every field starts as null.
 */
package com.galnelor.doc.entity.request;

/**
 * 设置开方密码请求参数
 */
public class SaveOpPasswordReqParam {
    private String doctorFlow;// 医生标识
    private String verifyCode;// 短信验证码
    private String newPassword;// 加密后的开方密码

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
