/*
 * Holds one prescription record: a flow identifier, the zd and yz strings, a medicine count and a
 * list of MedItemList entries, each behind a plain getter and setter.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

public class Recipe implements Serializable {

    private String adviceRecipeFlow;// 处方流水
    private String zd;// 诊断
    private String yz;// 医嘱
    /**
     * medItemCount defaults to 0 and is set on its own, not derived from medItemList.size(). A
     * caller that replaces the list must update the count too, or the two will disagree.
     */
    private int medItemCount;// 药品数量
    private List<MedItemList> medItemList;// 药品列表
    
    public String getAdviceRecipeFlow() {
        return adviceRecipeFlow;
    }

    public void setAdviceRecipeFlow(String adviceRecipeFlow) {
        this.adviceRecipeFlow = adviceRecipeFlow;
    }

    public String getZd() {
        return zd;
    }

    public void setZd(String zd) {
        this.zd = zd;
    }

    public String getYz() {
        return yz;
    }

    public void setYz(String yz) {
        this.yz = yz;
    }

    public int getMedItemCount() {
        return medItemCount;
    }

    public void setMedItemCount(int medItemCount) {
        this.medItemCount = medItemCount;
    }

    public List<MedItemList> getMedItemList() {
        return medItemList;
    }

    public void setMedItemList(List<MedItemList> medItemList) {
        this.medItemList = medItemList;
    }

}
