/*
 * Mutable holder for a paged inquiry-list request, keyed by doctor flow and receive status and
 * optionally narrowed by a patient link flow. The three constructors fill different subsets of the
 * fields. Any field not passed keeps its Java default: null for strings and 0 for pageIndex and
 * pageSize. Nothing checks ranges or null values.
 */
package com.galnelor.doc.entity.request;

public class InquiryListReqParam {

    private String doctorFlow;
    private String patientLinkFlow;
    private String recvStatus;
    private int pageIndex;
    private int pageSize;

    /**
     * Leaves every field at its default, so each needed value must be set through its setter
     * before use.
     */
    public InquiryListReqParam() {
    }

    /**
     * Same as the five-argument form, except that patientLinkFlow stays null.
     */
    public InquiryListReqParam(String doctorFlow, String recvStatus, int pageIndex, int pageSize) {
        this.doctorFlow = doctorFlow;
        this.recvStatus = recvStatus;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public InquiryListReqParam(String doctorFlow, String patientLinkFlow, String recvStatus, int pageIndex, int pageSize) {
        this.doctorFlow = doctorFlow;
        this.patientLinkFlow = patientLinkFlow;
        this.recvStatus = recvStatus;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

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

    public String getRecvStatus() {
        return recvStatus;
    }

    public void setRecvStatus(String recvStatus) {
        this.recvStatus = recvStatus;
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
