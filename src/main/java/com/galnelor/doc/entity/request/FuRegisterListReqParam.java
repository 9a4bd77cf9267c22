/*
 * Paged list request whose only constructor takes all four values: doctor flow, patient link name,
 * page index and page size.
 */
package com.galnelor.doc.entity.request;

public class FuRegisterListReqParam {

    private String doctorFlow;
    private String patientLinkName;
    private int pageIndex;
    private int pageSize;


    /**
     * None of the values is checked, so null strings and zero or negative page numbers are stored
     * as given. Each value can be replaced through its setter.
     */
    public FuRegisterListReqParam(String doctorFlow, String patientLinkName, int pageIndex, int pageSize) {
        this.doctorFlow = doctorFlow;
        this.patientLinkName = patientLinkName;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    public String getPatientLinkName() {
        return patientLinkName;
    }

    public void setPatientLinkName(String patientLinkName) {
        this.patientLinkName = patientLinkName;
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
