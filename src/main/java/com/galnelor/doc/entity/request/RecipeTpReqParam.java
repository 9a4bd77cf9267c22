/*
 * Mutable holder for saving a recipe template: doctor flow, template flow and title, the zd, yz
 * and inputZd strings, a list of medicine lines and a list of ZD entries. It has the same zd, yz,
 * inputZd and list fields as ModRecipeReqParam but carries a template flow and title in place of
 * that class's recipe flow, password and history fields. No constructor is declared, so all fields
 * start null.
 */
package com.galnelor.doc.entity.request;

import com.galnelor.doc.entity.response.ZD;

import java.util.List;

public class RecipeTpReqParam {

    private String doctorFlow;
    private String templateFlow;
    private String templateTitle;
    private String zd;
    private String yz;
    private String inputZd;
    private List<MedItemReqParam> medItemList;
    private List<ZD> zds;

    public String getInputZd() {
        return inputZd;
    }

    public void setInputZd(String inputZd) {
        this.inputZd = inputZd;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ZD> getZds() {
        return zds;
    }

    public void setZds(List<ZD> zds) {
        this.zds = zds;
    }

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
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

    public List<MedItemReqParam> getMedItemList() {
        return medItemList;
    }

    public void setMedItemList(List<MedItemReqParam> medItemList) {
        this.medItemList = medItemList;
    }

}
