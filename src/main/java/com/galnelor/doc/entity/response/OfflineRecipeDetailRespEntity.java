/*
 * Details of one offline prescription: patient name and gender id, the registration serial, a list
 * of MedItemList items with a separate count, the advice recipe serial, the input mode, revoke and
 * edit flags, and the audit result id, name and reason. Each accessor reads or writes one field
 * unchanged, and any field never set reads as null, or 0 for the count.
 */
package com.galnelor.doc.entity.response;

import java.util.List;

public class OfflineRecipeDetailRespEntity {

    /**
     * The audit constants are Strings; compare auditResultId with equals, as in
     * AUDIT_RESULT_PASSED.equals(id), which returns false rather than throwing when id is null.
     */
    public static final String AUDIT_RESULT_REJECTED = "Rejected";
    public static final String AUDIT_RESULT_PASSED = "Passed";

    private String patientLinkName;//名稱
    private String patientLinkGender;//性別ID

    private String registerFlow;//掛號流水號
    private String zs;//主訴
    private String zd;//診斷
    private String yz;//醫囑
    /**
     * MedItemList here is the top-level class in this package, which holds AdviceCommom, not the
     * nested MedListRespEntity.MedItemList, which holds MedicineCommon.
     */
    private List<MedItemList> medItemList;
    private String adviceRecipeFlow;

    /**
     * inputMod is free text; a value outside the listed codes is stored as is.
     */
    private String inputMod;//輸入方式	N:錄入,S:掃描,OUT:外來處方

    public String getInputMod() {
        return inputMod;
    }

    public void setInputMod(String inputMod) {
        this.inputMod = inputMod;
    }

    public String getRegisterFlow() {
        return registerFlow;
    }

    public void setRegisterFlow(String registerFlow) {
        this.registerFlow = registerFlow;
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

    public String getZs() {
        return zs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    /**
     * medItemCount is stored apart from medItemList, so it does not follow changes to the list; a
     * response with three items whose count was never set reports 0.
     */
    private int medItemCount;
    /**
     * ifRevoke and ifEdit are Strings with no fixed set of values enforced here.
     */
    private String ifRevoke;
    private String ifEdit;

    private String auditResultId;//审核结果Id：Passed-通过 Rejected-未通过
    private String auditResultName;//审核结果名称：通过/未通过
    private String auditResultContent;//未通过原因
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

    public List<MedItemList> getMedItemList() {
        return medItemList;
    }

    public void setMedItemList(List<MedItemList> medItemList) {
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
