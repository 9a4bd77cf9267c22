/*
 * Holds a single image name string; it reads null until setImgName is called.
 */
package com.galnelor.doc.entity.response;

/**
 * 上传图片 服务端返回
 */
public class UploadImgRespEntity {

    private String imgName;

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }
}
