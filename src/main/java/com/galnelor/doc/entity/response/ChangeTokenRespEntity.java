/*
 * Carries a changed token in a package-private field that has a getter but no setter, so only
 * same-package code or reflection can fill it.
 */
package com.galnelor.doc.entity.response;

/**
 * token变更响应
 */
public class ChangeTokenRespEntity {
    /**
     * 变更后的token
     */
    String token;

    public String getToken() {
        return token;
    }
}
