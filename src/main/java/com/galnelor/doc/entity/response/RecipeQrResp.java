/*
 * Returns a recipeQrUrl string together with the linked patient's name, gender and age. All are
 * stored as given, with plain getters and setters and nothing derived from anything else.
 */
package com.galnelor.doc.entity.response;

public class RecipeQrResp {

    private String recipeQrUrl;
    /*
     * 患者信息 姓名 年龄 性别
     */
    private String patientLinkName;
    private String patientLinkGender;
    /**
     * Age is a String, not a number, so callers must format or parse it themselves; it stays null
     * until setPatientLinkAge is called.
     */
    private String patientLinkAge;

    public String getPatientLinkAge() {
        return patientLinkAge;
    }

    public void setPatientLinkAge(String patientLinkAge) {
        this.patientLinkAge = patientLinkAge;
    }

    public String getPatientLinkName() {
        return patientLinkName;
    }

    public void setPatientLinkName(String patientLinkName) {
        this.patientLinkName = patientLinkName;
    }

    public String getPatientLinkGender() {
        return patientLinkGender;
    }

    public void setPatientLinkGender(String patientLinkGender) {
        this.patientLinkGender = patientLinkGender;
    }

    public String getRecipeQrUrl() {
        return recipeQrUrl;
    }

    public void setRecipeQrUrl(String recipeQrUrl) {
        this.recipeQrUrl = recipeQrUrl;
    }
}
