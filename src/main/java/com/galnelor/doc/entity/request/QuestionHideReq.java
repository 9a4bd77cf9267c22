/*
 * Holds one question flow, set by the only constructor and changeable through the setter.
 */
package com.galnelor.doc.entity.request;

public class QuestionHideReq {
    private String questionFlow;

    public QuestionHideReq(String questionFlow) {
        this.questionFlow = questionFlow;
    }

    public String getQuestionFlow() {
        return questionFlow;
    }

    public void setQuestionFlow(String questionFlow) {
        this.questionFlow = questionFlow;
    }
}
