/*
 * Carries a doctor flow, a question flow and a count, all fixed by the single constructor.
 */
package com.galnelor.doc.entity.request;

public class ModQuestionNumReqParam {
    private String doctorFlow;
    private String questionFlow;
    private int num;

    public ModQuestionNumReqParam(String doctorFlow, String questionFlow, int num) {
        this.doctorFlow = doctorFlow;
        this.questionFlow = questionFlow;
        this.num = num;
    }
}
