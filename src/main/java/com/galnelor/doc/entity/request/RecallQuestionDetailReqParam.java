/*
 * Carries doctor, question and question-detail flows. Each is null until its setter is called,
 * since no constructor fills them.
 */
package com.galnelor.doc.entity.request;

public class RecallQuestionDetailReqParam {

    private String doctorFlow;
    private String questionFlow;
    private String questionDetailFlow;

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    public void setQuestionFlow(String questionFlow) {
        this.questionFlow = questionFlow;
    }

    public void setQuestionDetailFlow(String questionDetailFlow) {
        this.questionDetailFlow = questionDetailFlow;
    }
}
