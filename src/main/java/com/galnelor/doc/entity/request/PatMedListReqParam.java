/*
 * Mutable holder for a paged medicine-list request scoped to a doctor flow and a patient link
 * flow, with optional search text. No constructor is declared, so strings start null and pageIndex
 * and pageSize start at 0 until their setters run. Values are stored and returned without checks.
 */
package com.galnelor.doc.entity.request;

public class PatMedListReqParam {
    private String doctorFlow;
    private String patientLinkFlow;
    private String searchContent;
    private int pageIndex;
    private int pageSize;

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    public String getPatientLinkFlow() {
        return patientLinkFlow;
    }

    public void setPatientLinkFlow(String patientLinkFlow) {
        this.patientLinkFlow = patientLinkFlow;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
