/*
 * Paged request carrying a doctor flow, an optional search text, a page index and a page size. The
 * no-argument constructor leaves the strings null and both ints at 0, and the three-argument one
 * leaves searchContent null.
 */
package com.galnelor.doc.entity.request;

/**
 * 描述：CommMedListReqParam
 */

public class CommMedListReqParam {
    private String doctorFlow;
    private String searchContent;//搜索内容

    private int pageIndex;//页码
    private int pageSize;//分页

    public CommMedListReqParam() {
    }

    public CommMedListReqParam(String doctorFlow, int pageIndex, int pageSize) {
        this.doctorFlow = doctorFlow;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * Same as the three-argument form plus the search text. pageIndex and pageSize are stored
     * without any range check, so 0 or negative values pass through.
     */
    public CommMedListReqParam(String doctorFlow, String searchContent, int pageIndex, int pageSize) {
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
