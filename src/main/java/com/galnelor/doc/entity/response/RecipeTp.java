/*
 * Holds one prescription template, the entry type of RecipeTpListRespEntity's templateList. It
 * carries the template's flow and title, the zd and yz strings, its medicines, diagnosis input
 * fields, a button flag, and history and zs text. Fields are stored and returned as given and are
 * checked against nothing.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

public class RecipeTp implements Serializable {

    private String templateFlow;
    private String templateTitle;
    private String zd;// 诊断
    private String yz;// 医嘱
    /**
     * medItemCount reads 0 until set and is not derived from medItemList, so whoever fills the
     * list must also set the count.
     */
    private int medItemCount;// 药品数量
    private List<MedItemList> medItemList;// 药品列表
    private String inputMod;
    /**
     * zds is held by reference and getZds returns the same list, so changes a caller makes to it
     * show up here.
     */
    private List<ZD> zds;
    private String inputZd;
    /**
     * showBtn, illHistory and zs exist here but not in RecipeTpDetailRespEntity, so copying a
     * template between the two drops these three fields.
     */
    private String showBtn;
    private String illHistory;
    private String zs;

    public String getZs() {
        return zs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    public String getIllHistory() {
        return illHistory;
    }

    public void setIllHistory(String illHistory) {
        this.illHistory = illHistory;
    }

    public String getShowBtn() {
        return showBtn;
    }

    public void setShowBtn(String showBtn) {
        this.showBtn = showBtn;
    }

    public String getInputZd() {
        return inputZd;
    }

    public void setInputZd(String inputZd) {
        this.inputZd = inputZd;
    }

    public List<ZD> getZds() {
        return zds;
    }

    public void setZds(List<ZD> zds) {
        this.zds = zds;
    }

    public String getInputMod() {
        return inputMod;
    }

    public void setInputMod(String inputMod) {
        this.inputMod = inputMod;
    }

    public List<MedItemList> getMedItemList() {
        return medItemList;
    }

    public void setMedItemList(List<MedItemList> medItemList) {
        this.medItemList = medItemList;
    }

    public String getTemplateFlow() {
        return templateFlow;
    }

    public void setTemplateFlow(String templateFlow) {
        this.templateFlow = templateFlow;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }

    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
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

}
