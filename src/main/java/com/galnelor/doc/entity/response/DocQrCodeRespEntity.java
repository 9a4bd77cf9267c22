/*
 * Carries one image address for a QR code, read and written through getqRCodeImgUrl and
 * setqRCodeImgUrl.
 */
package com.galnelor.doc.entity.response;

/**
 * 推荐二维码
 */
public class DocQrCodeRespEntity {
    /**
     * 二维码图片
     */
    private String qRCodeImgUrl;

    public String getqRCodeImgUrl() {
        return qRCodeImgUrl;
    }

    public void setqRCodeImgUrl(String qRCodeImgUrl) {
        this.qRCodeImgUrl = qRCodeImgUrl;
    }
}
