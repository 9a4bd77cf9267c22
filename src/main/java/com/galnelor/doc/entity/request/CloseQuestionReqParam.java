/*
 * Holds a doctor and question flow pair that only the constructor sets. With no accessors, the
 * class itself never reads or changes them.
 */
package com.galnelor.doc.entity.request;

/**
 * 描述：关闭问诊
 */
public class CloseQuestionReqParam {
    public CloseQuestionReqParam(String doctorFlow, String questionFlow) {
        this.doctorFlow = doctorFlow;
        this.questionFlow = questionFlow;
    }

    private String doctorFlow;
    private String questionFlow;
}
