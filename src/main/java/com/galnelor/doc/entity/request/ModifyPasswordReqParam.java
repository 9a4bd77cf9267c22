/*
 * Request for changing the login password, built in one constructor call from the doctor id, the
 * SMS code and the already encoded new password. Fields keep the exact values passed in, and
 * setters can overwrite any of them before the request is sent.
 */
package com.galnelor.doc.entity.request;

/**
 * 修改登录密码请求参数
 */
public class ModifyPasswordReqParam {
    private String doctorFlow;// 医生标识
    private String verifyCode;// 短信验证码
    private String newPassword;// 加密后的新密码

    /**
     * 医生标识、验证码与加密后的新密码
     */
    public ModifyPasswordReqParam(String doctorFlow, String verifyCode, String newPassword) {
        this.doctorFlow = doctorFlow;
        this.verifyCode = verifyCode;
        this.newPassword = newPassword;
    }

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
