/*
 * Mutable holder for a page index and two flow strings, docFlow and patientLinkFlow. Values are
 * set through either constructor or the setters and read back through the getters, with no checks
 * on any of them.
 */
package com.galnelor.doc.entity.request;

public class GraphicDiaryReqParam {
    private int pageIndex;
    private String docFlow;
    private String patientLinkFlow;

    /**
     * This form leaves docFlow null, so a caller that needs it must call setDocFlow afterwards or
     * use the three-argument constructor.
     */
    public GraphicDiaryReqParam(String patientLinkFlow, int pageIndex) {
        this.patientLinkFlow = patientLinkFlow;
        this.pageIndex = pageIndex;
    }

    public GraphicDiaryReqParam(String docFlow, String patientLinkFlow, int pageIndex) {
        this.docFlow = docFlow;
        this.patientLinkFlow = patientLinkFlow;
        this.pageIndex = pageIndex;
    }

    public String getDocFlow() {
        return docFlow;
    }

    public void setDocFlow(String docFlow) {
        this.docFlow = docFlow;
    }

    public String getPatientLinkFlow() {
        return patientLinkFlow;
    }

    public void setPatientLinkFlow(String patientLinkFlow) {
        this.patientLinkFlow = patientLinkFlow;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
