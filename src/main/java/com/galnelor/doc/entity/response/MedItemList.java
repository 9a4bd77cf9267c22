/*
 * Wraps one AdviceCommom item with a favorite flag; the one-argument constructor sets the item and
 * leaves isFaved null, and the no-argument constructor leaves both null.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

/**
 * 收藏项目响应实体类
 */

public class MedItemList implements Serializable {
    private AdviceCommom medItemModel;//项目信息
    private String isFaved;//当前医生是否已收藏该项目（Y/N）

    public MedItemList() {
    }

    public MedItemList(AdviceCommom medItemModel) {
        this.medItemModel = medItemModel;
    }

    public AdviceCommom getMedItemModel() {
        return medItemModel;
    }

    public void setMedItemModel(AdviceCommom medItemModel) {
        this.medItemModel = medItemModel;
    }

    public String getIsFaved() {
        return isFaved;
    }

    public void setIsFaved(String isFaved) {
        this.isFaved = isFaved;
    }
}
