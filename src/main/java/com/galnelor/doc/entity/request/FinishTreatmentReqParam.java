/*
 * Carries doctorFlow, questionFlow and an optional isPlatClose. The two-argument constructor
 * leaves isPlatClose null, and every field has a setter.
 */
package com.galnelor.doc.entity.request;

/**
 * 描述：结束问诊
 */
public class FinishTreatmentReqParam {
    private String doctorFlow;
    private String questionFlow;
    private String isPlatClose;

    public FinishTreatmentReqParam(String doctorFlow, String questionFlow) {
        this.doctorFlow = doctorFlow;
        this.questionFlow = questionFlow;
    }

    /**
     * isPlatClose is a String rather than a boolean, so any text is stored as passed. A null from
     * the two-argument form is kept until setIsPlatClose runs.
     */
    public FinishTreatmentReqParam(String doctorFlow, String questionFlow, String isPlatClose) {
        this.doctorFlow = doctorFlow;
        this.questionFlow = questionFlow;
        this.isPlatClose = isPlatClose;
    }

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    public String getQuestionFlow() {
        return questionFlow;
    }

    public void setQuestionFlow(String questionFlow) {
        this.questionFlow = questionFlow;
    }

    public String getIsPlatClose() {
        return isPlatClose;
    }

    public void setIsPlatClose(String isPlatClose) {
        this.isPlatClose = isPlatClose;
    }
}
