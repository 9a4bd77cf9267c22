/*
 * Carries a recipe submission tied to a questionFlow, with doctorFlow, the zd, yz and zs texts,
 * illHistory, a String inputZd next to a list of ZD entries, MedItemReqParam items, an operation
 * password and densityOption. Values are stored and returned exactly as given, with no checks.
 */
package com.galnelor.doc.entity.request;

import com.galnelor.doc.entity.response.ZD;

import java.util.List;

/**
 * Only the implicit no-arg constructor exists, so every field starts null except densityOption,
 * which starts at 0.
 */
public class SubmitRecipeReqParam {
    private String questionFlow;
    private String doctorFlow;
    /**
     * zd is a single String while zds is a List of ZD, and nothing here keeps the two in step.
     */
    private String zd;
    private String yz;
    private String zs;
    private String illHistory;
    private String inputZd;
    /**
     * Both list setters store the caller's reference, so a list is shared with the caller rather
     * than held apart from it.
     */
    private List<MedItemReqParam> medItemList;
    private String opPasswrod;
    private int densityOption;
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

    public String getIllHistory() {
        return illHistory;
    }

    public void setIllHistory(String illHistory) {
        this.illHistory = illHistory;
    }

    public String getOpPasswrod() {
        return opPasswrod;
    }

    public void setOpPasswrod(String opPasswrod) {
        this.opPasswrod = opPasswrod;
    }

    public String getQuestionFlow() {
        return questionFlow;
    }

    public void setQuestionFlow(String questionFlow) {
        this.questionFlow = questionFlow;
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
