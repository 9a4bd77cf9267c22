/*
 * Holds the code's validity as an int that reads 0 until assigned; a value of 300, for example, is
 * five minutes.
 */
package com.galnelor.doc.entity.response;

/**
 * 获取手机短信验证码响应实体类
 */

public class GetOpPwdSmsRespEntity {
    private int effectiveTime;//验证码有效时长，单位秒

    public int getEffectiveTime() {
        return effectiveTime;
    }
}
