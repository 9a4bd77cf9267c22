/*
 * Carries one prescription for viewing or editing: its medicines, edit and revoke flags, audit
 * outcome, diagnosis input, and the linked patient's name and gender. Every accessor only stores
 * or returns its field, and related fields are never checked against each other.
 */
package com.galnelor.doc.entity.response;

import java.util.List;

public class RecipeDetailRespEntity {

    /**
     * No member of this class reads these two literals, and getAuditResultId returns whatever was
     * set, which may match neither of them.
     */
    public static final String AUDIT_RESULT_REJECTED = "Rejected";
    public static final String AUDIT_RESULT_PASSED = "Passed";

    /**
     * ifEdit and ifRevoke hold flags as strings; this class does not interpret them.
     */
    private String ifEdit;
    private String ifRevoke;
    /**
     * medItemCount defaults to 0 and is set independently of medItemList, so the two agree only if
     * the caller keeps them in step.
     */
    private int medItemCount;
    private String yz;
    private String zd;
    /**
     * Recipe and RecipeTp list MedItemList entries, but this list holds AdviceCommom entries, so
     * items cannot be copied across without conversion.
     */
    private List<AdviceCommom> medItemList;
    private String adviceRecipeFlow;
    private String auditResultId;
    private String auditResultName;
    private String auditResultContent;
    /**
     * zs is a plain String here, whereas QuestionDetailRespEntity keeps zs as a structured Zs
     * object.
     */
    private String zs;
    /**
     * inputMod, zds and inputZd are stored side by side, and no rule here decides which of them is
     * filled.
     */
    private String inputMod;
    private List<ZD> zds;
    private String inputZd;
    private String patientLinkGender;
    private String patientLinkName;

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

    public String getInputZd() {
        return inputZd;
    }

    public void setInputZd(String inputZd) {
        this.inputZd = inputZd;
    }

    public String getInputMod() {
        return inputMod;
    }

    public void setInputMod(String inputMod) {
        this.inputMod = inputMod;
    }

    public List<ZD> getZds() {
        return zds;
    }

    public void setZds(List<ZD> zds) {
        this.zds = zds;
    }

    public String getZs() {
        return zs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    public String getAuditResultId() {
        return auditResultId;
    }

    public void setAuditResultId(String auditResultId) {
        this.auditResultId = auditResultId;
    }

    public String getAuditResultName() {
        return auditResultName;
    }

    public void setAuditResultName(String auditResultName) {
        this.auditResultName = auditResultName;
    }

    public String getAuditResultContent() {
        return auditResultContent;
    }

    public void setAuditResultContent(String auditResultContent) {
        this.auditResultContent = auditResultContent;
    }

    public String getAdviceRecipeFlow() {
        return adviceRecipeFlow;
    }

    public void setAdviceRecipeFlow(String adviceRecipeFlow) {
        this.adviceRecipeFlow = adviceRecipeFlow;
    }

    public String getZd() {
        return zd;
    }

    public void setZd(String zd) {
        this.zd = zd;
    }

    public String getYz() {
        return yz;
    }

    public void setYz(String yz) {
        this.yz = yz;
    }

    public List<AdviceCommom> getMedItemList() {
        return medItemList;
    }

    public void setMedItemList(List<AdviceCommom> medItemList) {
        this.medItemList = medItemList;
    }

    public int getMedItemCount() {
        return medItemCount;
    }

    public void setMedItemCount(int medItemCount) {
        this.medItemCount = medItemCount;
    }

    public String getIfRevoke() {
        return ifRevoke;
    }

    public void setIfRevoke(String ifRevoke) {
        this.ifRevoke = ifRevoke;
    }

    public String getIfEdit() {
        return ifEdit;
    }

    public void setIfEdit(String ifEdit) {
        this.ifEdit = ifEdit;
    }

}
