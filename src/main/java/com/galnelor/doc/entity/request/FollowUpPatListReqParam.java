/*
 * Request body for one page of follow-up patients, filled through setters because only the default
 * constructor exists. Unset int fields stay 0 and unset strings stay null, so a caller must set
 * pageIndex to at least 1 and set pageSize before sending.
 */
package com.galnelor.doc.entity.request;

/**
 * 获取随访患者列表请求参数
 */
public class FollowUpPatListReqParam {
    private String doctorFlow;// 医生标识
    private int pageIndex;// 页码，从1开始
    private int pageSize;// 每页条数
    private String patientLinkName;// 患者姓名（搜索）
    /**
     * Both dates are plain strings, so their format and the start-before-end order are not checked
     * in this class.
     */
    private String startDatetime;// 开始日期 yyyyMMdd
    private String endDatetime;// 结束日期 yyyyMMdd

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

    public String getPatientLinkName() {
        return patientLinkName;
    }

    public void setPatientLinkName(String patientLinkName) {
        this.patientLinkName = patientLinkName;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    public String getEndDatetime() {
        return endDatetime;
    }

    public void setEndDatetime(String endDatetime) {
        this.endDatetime = endDatetime;
    }
}
