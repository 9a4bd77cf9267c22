/*
 * Holds the full form of one prescription template: flow, title, the zd and yz strings, the
 * medicine count and list, and the inputZd, inputMod and zds fields. It has the same fields as
 * RecipeTp minus showBtn, illHistory and zs. Every accessor only reads or writes its field.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

public class RecipeTpDetailRespEntity implements Serializable {

    private String templateFlow;
    private String templateTitle;
    private String zd;// 诊断
    private String yz;// 医嘱
    /**
     * The count defaults to 0 and is kept apart from medItemList; nothing here keeps medItemCount
     * equal to the list's size.
     */
    private int medItemCount;// 药品数量
    private List<MedItemList> medItemList;// 药品列表
    private String inputZd;
    private String inputMod;
    /**
     * zds is stored by reference, so the list passed to setZds is the same one getZds hands back.
     */
    private List<ZD> zds;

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

    public String getInputZd() {
        return inputZd;
    }

    public void setInputZd(String inputZd) {
        this.inputZd = inputZd;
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

    public List<MedItemList> getMedItemList() {
        return medItemList;
    }

    public void setMedItemList(List<MedItemList> medItemList) {
        this.medItemList = medItemList;
    }

}
