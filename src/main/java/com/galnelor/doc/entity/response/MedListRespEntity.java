/*
 * One page of medicine items plus an int count that reads 0 until set; each item is a nested
 * MedItemList pairing a MedicineCommon with a favorite flag.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

public class MedListRespEntity implements Serializable {
    private List<MedItemList> medItemList;
    private int pageCount;//分页项目总条数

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

    /**
     * Shares its simple name with the top-level MedItemList in this package but holds
     * MedicineCommon instead of AdviceCommom; inside this class the name resolves to the nested
     * class, so outside code must write MedListRespEntity.MedItemList to reach it.
     */
    public static class MedItemList implements Serializable {
        private MedicineCommon medItemModel;//项目信息

        private String isFaved;//当前医生是否已收藏该项目（Y/N）

        public String getIsFaved() {
            return isFaved;
        }

        public void setIsFaved(String isFaved) {
            this.isFaved = isFaved;
        }

        public MedicineCommon getMedItemModel() {
            return medItemModel;
        }

        public void setMedItemModel(MedicineCommon medItemModel) {
            this.medItemModel = medItemModel;
        }
    }
}
