/*
 * Carries one face-certification URL under the same field name, certUrl, that Doctor also holds.
 */
package com.galnelor.doc.entity.response;

/**
 * 获取人脸认证信息链接响应
 */
public class FaceRecognitionRespEntity {

    /**
     * 人脸认证信息
     */
    private String certUrl;

    public String getCertUrl() {
        return certUrl;
    }

    public void setCertUrl(String certUrl) {
        this.certUrl = certUrl;
    }
}
