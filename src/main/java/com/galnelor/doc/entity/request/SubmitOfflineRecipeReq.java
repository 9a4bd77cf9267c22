/*
 * Carries one recipe submission tied to a registerFlow and to a patient link's name and gender,
 * together with doctorFlow, the zd, yz and zs texts, MedItemReqParam items, an operation password
 * and an int densityOption. It shares its recipe fields with SubmitRecipeReqParam but has no
 * questionFlow, illHistory, inputZd or zds.
 */
package com.galnelor.doc.entity.request;

import java.util.List;

/**
 * Only the implicit no-arg constructor exists, so the fields are filled through the setters.
 */
public class SubmitOfflineRecipeReq {
        private String registerFlow;
        private String patientLinkName;
        private String patientLinkGender;
        private String doctorFlow;
        private String zd;
        private String yz;
        private String zs;
        /**
         * The setter stores the caller's list reference as given, so later edits to that list show
         * through here.
         */
        private List<MedItemReqParam> medItemList;
        /**
         * The accessors keep the field's spelling, so the bean property is opPasswrod, the same as
         * in SubmitRecipeReqParam.
         */
        private String opPasswrod;
        /**
         * This is an int, so it reads 0 when never set, while every String field reads null.
         */
        private int densityOption;

    public String getRegisterFlow() {
        return registerFlow;
    }

    public void setRegisterFlow(String registerFlow) {
        this.registerFlow = registerFlow;
    }

    public String getPatientLinkName() {
        return patientLinkName;
    }

    public void setPatientLinkName(String patientLinkName) {
        this.patientLinkName = patientLinkName;
    }

    public String getPatientLinkGender() {
        return patientLinkGender;
    }

    public void setPatientLinkGender(String patientLinkGender) {
        this.patientLinkGender = patientLinkGender;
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

    public String getZs() {
        return zs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    public List<MedItemReqParam> getMedItemList() {
        return medItemList;
    }

    public void setMedItemList(List<MedItemReqParam> medItemList) {
        this.medItemList = medItemList;
    }

    public String getOpPasswrod() {
        return opPasswrod;
    }

    public void setOpPasswrod(String opPasswrod) {
        this.opPasswrod = opPasswrod;
    }

    public int getDensityOption() {
        return densityOption;
    }

    public void setDensityOption(int densityOption) {
        this.densityOption = densityOption;
    }
}
