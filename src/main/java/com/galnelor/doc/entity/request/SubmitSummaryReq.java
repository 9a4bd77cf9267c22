/*
 * Carries a summary for a question: doctorFlow, questionFlow, summaryDate and summaryContent, plus
 * summaryFlow. Three constructors let a caller create it empty, without summaryFlow, or with all
 * five values.
 */
package com.galnelor.doc.entity.request;

public class SubmitSummaryReq {
    private String doctorFlow;
    private String questionFlow;
    /**
     * Held as text, and no date format is parsed or checked here.
     */
    private String summaryDate;
    private String summaryContent;
    private String summaryFlow;

    /**
     * Leaves every field null, so values must then come through the setters.
     */
    public SubmitSummaryReq() {
    }

    /**
     * The arguments run doctorFlow, questionFlow, summaryDate, summaryContent and are all Strings,
     * so swapped arguments still compile. summaryFlow stays null.
     */
    public SubmitSummaryReq(String doctorFlow, String questionFlow, String summaryDate, String summaryContent) {
        this.doctorFlow = doctorFlow;
        this.questionFlow = questionFlow;
        this.summaryDate = summaryDate;
        this.summaryContent = summaryContent;
    }

    /**
     * Works like the four-argument form but also sets summaryFlow, the one field the shorter form
     * leaves out.
     */
    public SubmitSummaryReq(String doctorFlow, String questionFlow, String summaryDate, String summaryContent, String summaryFlow) {
        this.doctorFlow = doctorFlow;
        this.questionFlow = questionFlow;
        this.summaryDate = summaryDate;
        this.summaryContent = summaryContent;
        this.summaryFlow = summaryFlow;
    }

    public String getSummaryFlow() {
        return summaryFlow;
    }

    public void setSummaryFlow(String summaryFlow) {
        this.summaryFlow = summaryFlow;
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

    public String getSummaryDate() {
        return summaryDate;
    }

    public void setSummaryDate(String summaryDate) {
        this.summaryDate = summaryDate;
    }

    public String getSummaryContent() {
        return summaryContent;
    }

    public void setSummaryContent(String summaryContent) {
        this.summaryContent = summaryContent;
    }
}
