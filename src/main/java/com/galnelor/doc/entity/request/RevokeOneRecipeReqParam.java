/*
 * Carries a doctor flow and one advice recipe flow, both fixed by the only constructor.
 */
package com.galnelor.doc.entity.request;

public class RevokeOneRecipeReqParam {
    private String doctorFlow;
    private String adviceRecipeFlow;

    public RevokeOneRecipeReqParam(String doctorFlow, String adviceRecipeFlow) {
        this.doctorFlow = doctorFlow;
        this.adviceRecipeFlow = adviceRecipeFlow;
    }
}
