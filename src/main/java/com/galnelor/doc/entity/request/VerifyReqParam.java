/*
 * Request asking for an SMS code to be sent to a phone for one stated purpose; verifyType is a
 * free string, so a value outside the three listed is not rejected here.
 */
package com.galnelor.doc.entity.request;

/**
 * 发送短信验证码请求参数；verifyType 取 Login、ResetPasswd、UpdatePhone
 */
public class VerifyReqParam {
    private String phone;// 手机号
    private String verifyType;// 验证码用途

    /**
     * 手机号与验证码用途
     */
    public VerifyReqParam(String phone, String verifyType) {
        this.phone = phone;
        this.verifyType = verifyType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }
}
