/*
 * Holds three image-name strings for one photo behind plain getters and setters. Nothing validates
 * or relates them, so each stays null until a caller sets it. Because its only fields are Strings,
 * Java serialization can write it as it stands.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

public class PhotoUrlModel implements Serializable{
    
    private String smallImgName;
    private String bigImgName;
    private String imgName;
    
    public String getSmallImgName() {
        return smallImgName;
    }
    public void setSmallImgName(String smallImgName) {
        this.smallImgName = smallImgName;
    }
    public String getBigImgName() {
        return bigImgName;
    }
    public void setBigImgName(String bigImgName) {
        this.bigImgName = bigImgName;
    }
    public String getImgName() {
        return imgName;
    }
    public void setImgName(String imgName) {
        this.imgName = imgName;
    }
    
}
