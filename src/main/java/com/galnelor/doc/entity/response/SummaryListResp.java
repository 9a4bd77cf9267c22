/*
 * Groups one summary identifier and the linked patient's name, gender and age with a list of
 * SummaryList entries; every member only stores or returns a field, with no checks.
 */
package com.galnelor.doc.entity.response;

import java.util.List;

public class SummaryListResp {
    private String summaryFlow;
    private String patientLinkName;
    private String patientLinkGender;
    /**
     * Age is held as a String, so no numeric range is enforced and any text is kept as given.
     */
    private String patientLinkAge;
    /**
     * The list is stored and returned by reference with no copy, so adding to or removing from the
     * returned list changes this object's contents; it is null until set.
     */
    private List<SummaryList> summaryList;

    public String getSummaryFlow() {
        return summaryFlow;
    }

    public void setSummaryFlow(String summaryFlow) {
        this.summaryFlow = summaryFlow;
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

    public String getPatientLinkAge() {
        return patientLinkAge;
    }

    public void setPatientLinkAge(String patientLinkAge) {
        this.patientLinkAge = patientLinkAge;
    }

    public List<SummaryList> getSummaryList() {
        return summaryList;
    }

    public void setSummaryList(List<SummaryList> summaryList) {
        this.summaryList = summaryList;
    }
}
