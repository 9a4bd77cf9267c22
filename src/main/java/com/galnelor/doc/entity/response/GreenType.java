/*
 * A pair of Strings, an id and a title, used as the value type of each entry in GreenTypeResp; the
 * accessors store and return them unchanged.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

public class GreenType implements Serializable {
    private String greenTypeId;//类型编号
    private String greenTypeTitle;//类型名称

    public String getGreenTypeId() {
        return greenTypeId;
    }

    public void setGreenTypeId(String greenTypeId) {
        this.greenTypeId = greenTypeId;
    }

    public String getGreenTypeTitle() {
        return greenTypeTitle;
    }

    public void setGreenTypeTitle(String greenTypeTitle) {
        this.greenTypeTitle = greenTypeTitle;
    }
}
