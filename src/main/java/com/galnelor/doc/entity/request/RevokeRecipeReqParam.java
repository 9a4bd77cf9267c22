/*
 * Holder for a doctor flow, a question flow and a list of recipe flows. The constructor takes
 * questionFlow before recipeList, which differs from the order the fields are declared in, so
 * callers must follow the parameter order.
 */
package com.galnelor.doc.entity.request;

import java.util.ArrayList;

public class RevokeRecipeReqParam {
    private String doctorFlow;
    private ArrayList<String> recipeList;
    private String questionFlow; //问诊单号

    /**
     * The list is stored as passed, so later changes the caller makes to it show through
     * getRecipeList.
     */
    public RevokeRecipeReqParam(String doctorFlow, String questionFlow, ArrayList<String> recipeList) {
        this.doctorFlow = doctorFlow;
        this.recipeList = recipeList;
        this.questionFlow = questionFlow;
    }

    public String getQuestionFlow() {
        return questionFlow;
    }

    public void setQuestionFlow(String questionFlow) {
        this.questionFlow = questionFlow;
    }

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    public ArrayList<String> getRecipeList() {
        return recipeList;
    }

    public void setRecipeList(ArrayList<String> recipeList) {
        this.recipeList = recipeList;
    }
}
