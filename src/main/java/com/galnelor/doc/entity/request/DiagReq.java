/*
 * Paged request for diagnoses with an optional category and search text. No constructor is
 * declared, so the default one leaves the strings null and pageIndex and pageSize at 0 until their
 * setters run.
 */
package com.galnelor.doc.entity.request;

/**
 * 描述：DiagReq
 */
public class DiagReq {
    /**
    * 诊断分类
    */
    private String diagTypeId;

    private String doctorFlow;
    /**
    * 搜索的内容（针对于诊断的查询）
    */
    private String searchContent;
    /**
    * 页码
    */
    private int pageIndex;

    /**
    * 每页条数
    */
    private int pageSize;


    public String getDiagTypeId() {
        return diagTypeId;
    }

    public void setDiagTypeId(String diagTypeId) {
        this.diagTypeId = diagTypeId;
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

    /**
     * The value is stored as given with no range check, so the caller decides whether page
     * numbering starts at 0 or 1.
     */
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
