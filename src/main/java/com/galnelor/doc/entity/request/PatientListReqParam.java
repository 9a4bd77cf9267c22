/*
 * Paged request for the list of patients with an opened service, filled through setters because
 * only the default constructor exists. The int fields default to 0, so pageIndex must be set to 1
 * or more and pageSize to a positive count before sending.
 */
package com.galnelor.doc.entity.request;

/**
 * 获取已开通服务患者列表请求参数
 */
public class PatientListReqParam {
    private String doctorFlow;// 医生标识
    private int pageIndex;// 页码，从1开始
    private int pageSize;// 每页条数
    /**
     * One string serves both kinds of search, name and diagnosis; null means no filter was set.
     */
    private String searchContent;// 搜索内容（患者姓名或诊断）
    private String startDate;// 开始日期 yyyyMMdd
    private String endDate;// 结束日期 yyyyMMdd

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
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

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
