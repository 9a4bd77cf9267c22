/*
 * Request body for an audit result. The constructor fixes doctorFlow, followRegFlow and the audit
 * status, while diagnosis, cc and imgNames stay null until their setters run.
 */
package com.galnelor.doc.entity.request;

import java.util.List;

public class AuditFuRegisterReqParam {
    /**
    * 通过
    */
    public static final String AUDIT_STATUS_PASS = "Passed";

    /**
    * 拒绝通过
    */
    public static final String AUDIT_STATUS_UNPASS = "UnPass";

    private String followRegFlow;
    /**
     * 审核状态
     */
    private String auditStatusId;

    /**
     * 诊断结论
     */
    private String diagnosis;

    /**
     * 处理意见
     */
    private String cc;

    /**
     * 上传图片的名字
     */
    private List<String> imgNames;

    private String doctorFlow;

    /**
     * AUDIT_STATUS_PASS and AUDIT_STATUS_UNPASS are the status strings declared here, but the
     * constructor stores any string without checking. doctorFlow has no getter or setter, so it
     * keeps the value passed here.
     */
    public AuditFuRegisterReqParam(String doctorFlow, String followRegFlow, String auditStatusId){
        this.doctorFlow =doctorFlow;
        this.followRegFlow = followRegFlow;
        this.auditStatusId = auditStatusId;
    }

    public String getFollowRegFlow() {
        return followRegFlow;
    }

    public void setFollowRegFlow(String followRegFlow) {
        this.followRegFlow = followRegFlow;
    }

    public String getAuditStatusId() {
        return auditStatusId;
    }

    public void setAuditStatusId(String auditStatusId) {
        this.auditStatusId = auditStatusId;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public List<String> getImgNames() {
        return imgNames;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in this
     * object.
     */
    public void setImgNames(List<String> imgNames) {
        this.imgNames = imgNames;
    }
}
