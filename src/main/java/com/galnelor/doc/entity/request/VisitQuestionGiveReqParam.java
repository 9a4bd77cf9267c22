/*
 * Links a doctor, a patient link, a register and a question with a give count and a type code. All
 * seven values are set through one constructor and can be changed later through the setters.
 */
package com.galnelor.doc.entity.request;

public class VisitQuestionGiveReqParam {
    private String questionGiveFlow;
    private String doctorFlow;
    private String patientLinkFlow;
    private String registerFlow;
    private String questionFlow;
    /**
     * This is an Integer rather than an int, so giveNum stays null when null is passed to the
     * constructor.
     */
    private Integer giveNum;
    /**
     * Kept as a String, so its codes compare as text, such as "2", not as the number 2.
     */
    private String typeId;    //typeId(套餐 typeId =2 ,赠送 typeId=1)

    /**
     * The arguments follow field order with typeId last. Six of them are Strings, so swapping two
     * still compiles. Declaring this constructor removes the default one, so the class has no
     * no-arg constructor.
     */
    public VisitQuestionGiveReqParam(String questionGiveFlow, String doctorFlow, String patientLinkFlow, String registerFlow, String questionFlow, Integer giveNum,String typeId) {
        this.questionGiveFlow = questionGiveFlow;
        this.doctorFlow = doctorFlow;
        this.patientLinkFlow = patientLinkFlow;
        this.registerFlow = registerFlow;
        this.questionFlow = questionFlow;
        this.giveNum = giveNum;
        this.typeId=typeId;
    }

    public String getQuestionGiveFlow() {
        return questionGiveFlow;
    }

    public void setQuestionGiveFlow(String questionGiveFlow) {
        this.questionGiveFlow = questionGiveFlow;
    }

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    public String getPatientLinkFlow() {
        return patientLinkFlow;
    }

    public void setPatientLinkFlow(String patientLinkFlow) {
        this.patientLinkFlow = patientLinkFlow;
    }

    public String getRegisterFlow() {
        return registerFlow;
    }

    public void setRegisterFlow(String registerFlow) {
        this.registerFlow = registerFlow;
    }

    public String getQuestionFlow() {
        return questionFlow;
    }

    public void setQuestionFlow(String questionFlow) {
        this.questionFlow = questionFlow;
    }

    public Integer getGiveNum() {
        return giveNum;
    }

    public void setGiveNum(Integer giveNum) {
        this.giveNum = giveNum;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
