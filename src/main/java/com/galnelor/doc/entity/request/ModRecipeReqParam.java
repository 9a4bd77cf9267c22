/*
 * Mutable holder for a recipe modification request. It holds a doctor flow, an advice recipe flow,
 * several free-text fields, an int densityOption, a password string, a list of medicine lines and
 * a list of ZD entries. No constructor is declared, so strings and lists start null and
 * densityOption starts at 0 until set. The getters return the stored lists themselves, so edits
 * made through them change this object.
 */
package com.galnelor.doc.entity.request;

import com.galnelor.doc.entity.response.ZD;

import java.util.List;

public class ModRecipeReqParam {

    private String doctorFlow;
    /**
     * zd is a single string, while zds is a list of ZD entries and inputZd is a separate string.
     * All three are set independently, and nothing here keeps them consistent with each other.
     */
    private String zd;
    private String inputZd;
    private String yz;
    private String illHistory;
    /**
     * Because this is an int, an unset value reads as 0 and cannot be told apart from an explicit
     * 0.
     */
    private int densityOption;
    private String adviceRecipeFlow;
    private String opPasswrod;
    private String zs;
    private List<MedItemReqParam> medItemList;
    private List<ZD> zds;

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

    public String getZs() {
        return zs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    public String getOpPasswrod() {
        return opPasswrod;
    }

    public void setOpPasswrod(String opPasswrod) {
        this.opPasswrod = opPasswrod;
    }

    public String getAdviceRecipeFlow() {
        return adviceRecipeFlow;
    }

    public void setAdviceRecipeFlow(String adviceRecipeFlow) {
        this.adviceRecipeFlow = adviceRecipeFlow;
    }

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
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

    public String getIllHistory() {
        return illHistory;
    }

    public void setIllHistory(String illHistory) {
        this.illHistory = illHistory;
    }

    public List<MedItemReqParam> getMedItemList() {
        return medItemList;
    }

    public void setMedItemList(List<MedItemReqParam> medItemList) {
        this.medItemList = medItemList;
    }

    public int getDensityOption() {
        return densityOption;
    }

    public void setDensityOption(int densityOption) {
        this.densityOption = densityOption;
    }
}
