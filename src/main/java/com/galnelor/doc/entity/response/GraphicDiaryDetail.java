/*
 * One picture of a picture diary, kept as two addresses for the small and the large version plus a
 * text note, so a list can show imgUrl and a detail view can load bigImgUrl.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

/**
 * 图文日记中的一张图片：缩略图、大图与说明
 */
public class GraphicDiaryDetail implements Serializable {
    private String imgUrl;// 缩略图地址
    private String bigImgUrl;// 大图地址
    private String note;// 说明

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
