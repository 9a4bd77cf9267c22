/*
 * Represents one advice recipe in a response: its flow id, revoke and edit flags, a diagnosis,
 * audit status id and name, audit result text, a drug count and the list of AdviceCommom drug
 * lines. Six public string constants give the audit status texts. setAuditStatusId takes any
 * string, so matching a status against these constants is left to callers. Advice holds a list of
 * these recipes.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 意愿处方
 */
public class AdviceRecipe implements Serializable{

    // 未审核
    public static final String AUDIT_STATUS_PENDINGAUDIT = "PendingAudit";
    // 已审核
    public static final String AUDIT_STATUS_UNPASSED = "UnPassed";
    /**
     * 已经过期
     */
    public static final String AUDIT_STATUS_EXPIRED = "Expired";
    /**
     * 已经使用
     */
    public static final String AUDIT_STATUS_USED = "Used";
    /**
     * 已经撤销
     */
    public static final String AUDIT_STATUS_REVOKED = "Revoked";
    // 审核通过
    public static final String AUDIT_STATUS_PASSED = "Passed";

    //意愿处方标识
    private String adviceRecipeFlow;

    //是否撤销
    private String isRevoke;
    /**
     * Diagnosis text for this recipe alone, separate from the zd that Advice holds.
     */
    private String zd;

    public String getZd() {
        return zd;
    }

    public void setZd(String zd) {
        this.zd = zd;
    }

    /**
     * Returns the text flag as set; it is separate from ifRevoke and nothing here keeps the two
     * consistent.
     */
    public String getIsRevoke() {
        return isRevoke;
    }

    public void setIsRevoke(String isRevoke) {
        this.isRevoke = isRevoke;
    }

    // 意愿处方是否能撤销<br/>
    // Edit:可以编辑;<br/>
    // Delete:可以删除;<br/>
    // None:不能编辑,不能删除;<br/>
    private String ifRevoke;;
    //意愿处方是否可以编辑
    private String ifEdit;
    //意愿处方审核状态id<br/>
    // PendingAudit:未审核;<br/>
    //		UnPassed:已审核;<br/>
    //		Expired:已经过期;<br/>
    //		Used:已经使用;<br/>
    //		Revoked:已经撤销;<br/>
    private String auditStatusId;
    //意愿处方审核状态名称：未审核、已结束、已过期等
    private String auditStatusName;
    //意愿处方审核结果描述
    private String auditResultContent;
    //意愿处方中药品数量
    private String medItemCount;
    //意愿处方中的药品明细
    private List<AdviceCommom> medItemList;

    //意愿处方标识<br/>
    public String getAdviceRecipeFlow() {
        return adviceRecipeFlow;
    }

    public void setAdviceRecipeFlow(String adviceRecipeFlow) {
        this.adviceRecipeFlow = adviceRecipeFlow;
    }

    /**
     * The count is a string and is never compared with medItemList's size here, so the two can
     * disagree.
     */
    public String getMedItemCount() {
        return medItemCount;
    }

    public void setMedItemCount(String medItemCount) {
        this.medItemCount = medItemCount;
    }

    /**
     * Returns the stored list itself, so edits to it change this recipe; null until set.
     */
    public List<AdviceCommom> getMedItemList() {
        return medItemList;
    }

    public void setMedItemList(List<AdviceCommom> medItemList) {
        this.medItemList = medItemList;
    }

    /**
     * Compare the result with the AUDIT_STATUS_ constants using equals, since they are Strings;
     * any value outside them passes through unchanged.
     */
    public String getAuditStatusId() {
        return auditStatusId;
    }

    public void setAuditStatusId(String auditStatusId) {
        this.auditStatusId = auditStatusId;
    }

    public void setIfRevoke(String ifRevoke) {
        this.ifRevoke = ifRevoke;
    }

    public void setIfEdit(String ifEdit) {
        this.ifEdit = ifEdit;
    }

    /**
     * The field notes list Edit, Delete and None, but the value is returned as stored with no
     * check.
     */
    public String getIfRevoke() {
        return ifRevoke;
    }

    /**
     * An edit flag held apart from ifRevoke, although ifRevoke's own notes also mention editing.
     */
    public String getIfEdit() {
        return ifEdit;
    }

    public String getAuditStatusName() {
        return auditStatusName;
    }

    public void setAuditStatusName(String auditStatusName) {
        this.auditStatusName = auditStatusName;
    }

    public String getAuditResultContent() {
        return auditResultContent;
    }

    public void setAuditResultContent(String auditResultContent) {
        this.auditResultContent = auditResultContent;
    }

}
