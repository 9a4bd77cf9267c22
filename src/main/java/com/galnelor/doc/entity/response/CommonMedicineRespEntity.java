/*
 * Shared reply shape for a page of common medicines or of a patient's past medicines; each element
 * is a MedItemList, and pageCount gives the total number of pages.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 常用药品/患者历史用药列表响应
 */
public class CommonMedicineRespEntity implements Serializable {
    private List<MedItemList> medItemList;// 药品
    private int pageCount;// 总页数

    public List<MedItemList> getMedItemList() {
        return medItemList;
    }

    public void setMedItemList(List<MedItemList> medItemList) {
        this.medItemList = medItemList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
