/*
 * Login request that pairs a phone number with an already encoded password; the constructor sets
 * both and no encoding happens in this class.
 */
package com.galnelor.doc.entity.request;

/**
 * 账号密码登录请求参数
 */
public class LoginReqParam {
    private String phone;// 手机号（账号）
    /**
     * Holds the value exactly as passed in, so callers encode it before construction.
     */
    private String password;// 加密后的密码（Base64）

    /**
     * 手机号与加密后的密码
     */
    public LoginReqParam(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
