/*
 * Event wrapping one MedItemList. The constructor sets it even though the field is declared below
 * the constructor, and the setter can replace it later.
 */
package com.galnelor.doc.entity.event;

import com.galnelor.doc.entity.response.MedItemList;

/**
 * 描述：购药/处方列表中的药品更改后刷新购物车
 */

public class MedSelectEvent {

    public MedSelectEvent(MedItemList medItemList) {
        this.medItemList = medItemList;
    }

    private MedItemList medItemList;

    public MedItemList getMedItemList() {
        return medItemList;
    }

    public void setMedItemList(MedItemList medItemList) {
        this.medItemList = medItemList;
    }
}
