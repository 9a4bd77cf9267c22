/*
 * Holds a doctor and question flow pair set only by the constructor, with no accessors in the
 * class.
 */
package com.galnelor.doc.entity.request;

/**
 * 描述：获取病历
 */
public class GetMrReqParam {
    public GetMrReqParam(String doctorFlow, String questionFlow) {
        this.doctorFlow = doctorFlow;
        this.questionFlow = questionFlow;
    }

    private String doctorFlow;
    private String questionFlow;
}
