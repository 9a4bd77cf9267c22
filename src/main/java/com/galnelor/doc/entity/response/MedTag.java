/*
 * A medicine label made of a name and a color, both kept as raw Strings; MedicineCommon holds a
 * list of these, and the color's format is not checked here.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

public class MedTag implements Serializable {
    private String medTagName;//药品标签名称
    private String medTagColor;//药品标签颜色

    public String getMedTagName() {
        return medTagName;
    }

    public void setMedTagName(String medTagName) {
        this.medTagName = medTagName;
    }

    public String getMedTagColor() {
        return medTagColor;
    }

    public void setMedTagColor(String medTagColor) {
        this.medTagColor = medTagColor;
    }
}
