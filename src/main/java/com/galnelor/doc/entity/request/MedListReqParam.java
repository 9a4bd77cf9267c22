/*
 * Mutable holder for a paged medicine-list request by doctor flow, with optional search text. The
 * constructors differ in which fields they fill. The three-argument and no-argument forms leave
 * searchContent null, and the no-argument form also leaves both page numbers at 0.
 */
package com.galnelor.doc.entity.request;

public class MedListReqParam {

    private String doctorFlow;
    private String searchContent;
    private int pageIndex;
    private int pageSize;

    public MedListReqParam() {
    }

    /**
     * Use this form when no search text applies; searchContent stays null.
     */
    public MedListReqParam(String doctorFlow, int pageIndex, int pageSize) {
        this.doctorFlow = doctorFlow;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public MedListReqParam(String doctorFlow, String searchContent, int pageIndex, int pageSize) {
        this.doctorFlow = doctorFlow;
        this.searchContent = searchContent;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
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
