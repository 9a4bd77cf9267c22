/*
 * Carries two string identifiers returned together, one for a register and one for an advice
 * recipe, each null until its setter stores a value.
 */
package com.galnelor.doc.entity.response;

public class SubmitOfflineRecipeResp {

    private String registerFlow;

    private String adviceRecipeFlow;

    public String getRegisterFlow() {
        return registerFlow;
    }

    public void setRegisterFlow(String registerFlow) {
        this.registerFlow = registerFlow;
    }

    public String getAdviceRecipeFlow() {
        return adviceRecipeFlow;
    }

    public void setAdviceRecipeFlow(final String adviceRecipeFlow) {
        this.adviceRecipeFlow = adviceRecipeFlow;
    }
}
