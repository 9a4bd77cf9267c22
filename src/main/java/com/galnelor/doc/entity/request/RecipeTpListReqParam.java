/*
 * Paged request for one doctor's prescription templates; values arrive through setters, and
 * pageIndex and pageSize stay 0 until set, although pages count from 1.
 */
package com.galnelor.doc.entity.request;

/**
 * 获取处方模板列表请求参数
 */
public class RecipeTpListReqParam {
    private String doctorFlow;// 医生标识
    private int pageIndex;// 页码，从1开始
    private int pageSize;// 每页条数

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
}
