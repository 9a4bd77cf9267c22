/*
 * Mutable holder for a paged recipe-list request by patient link flow and doctor flow, with
 * optional search text. The no-argument constructor leaves every field at its default, null or 0.
 * The five-argument constructor fills every field.
 */
package com.galnelor.doc.entity.request;

public class PatRecipeListReqParam {
    private String patientLinkFlow;
    private String doctorFlow;
    /**
     * The field name starts with a capital letter, and getSearchContent and setSearchContent are
     * the accessors that read and write it. The constructor assigns it without "this." because its
     * parameter, searchContent, has a different name and does not hide the field.
     */
    private String SearchContent;
    private int pageIndex;
    private int pageSize;

    public PatRecipeListReqParam() {
    }

    public PatRecipeListReqParam(String patientLinkFlow, String doctorFlow, String searchContent, int pageIndex, int pageSize) {
        this.patientLinkFlow = patientLinkFlow;
        this.doctorFlow = doctorFlow;
        SearchContent = searchContent;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getPatientLinkFlow() {
        return patientLinkFlow;
    }

    public void setPatientLinkFlow(String patientLinkFlow) {
        this.patientLinkFlow = patientLinkFlow;
    }

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    public String getSearchContent() {
        return SearchContent;
    }

    public void setSearchContent(String searchContent) {
        SearchContent = searchContent;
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
