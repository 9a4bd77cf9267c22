/*
 * Login-by-SMS request that pairs a phone number with the code sent to it; the constructor sets
 * both fields and setters can replace them.
 */
package com.galnelor.doc.entity.request;

/**
 * 验证码登录请求参数
 */
public class VerifyLoginReqParam {
    private String phone;// 手机号
    private String verifyCode;// 短信验证码

    /**
     * 手机号与短信验证码
     */
    public VerifyLoginReqParam(String phone, String verifyCode) {
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
