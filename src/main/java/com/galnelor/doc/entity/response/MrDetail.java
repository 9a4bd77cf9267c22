/*
 * One offline medical record: where and when the visit happened, the diagnosis, its review state
 * and its pictures. Pictures come in two parallel forms, plain URL strings and PhotoUrlModel
 * objects, and nothing here keeps the two lists the same length or order.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 病历资料：医院、日期、诊断、审核状态与图片
 */
public class MrDetail implements Serializable {
    private String trHosName;// 就诊医院
    /**
     * Kept as text, so its format is whatever the reply sends.
     */
    private String trDate;// 就诊日期
    private String diagnosis;// 诊断
    /**
     * Only Audited has a stated meaning; any other string, or null, is stored without
     * interpretation.
     */
    private String auditStatusId;// 审核状态，Audited 为已审核
    private List<String> photoUrlList;// 图片地址
    private List<PhotoUrlModel> photoUrlModelList;// 图片模型

    public String getTrHosName() {
        return trHosName;
    }

    public void setTrHosName(String trHosName) {
        this.trHosName = trHosName;
    }

    public String getTrDate() {
        return trDate;
    }

    public void setTrDate(String trDate) {
        this.trDate = trDate;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getAuditStatusId() {
        return auditStatusId;
    }

    public void setAuditStatusId(String auditStatusId) {
        this.auditStatusId = auditStatusId;
    }

    public List<String> getPhotoUrlList() {
        return photoUrlList;
    }

    public void setPhotoUrlList(List<String> photoUrlList) {
        this.photoUrlList = photoUrlList;
    }

    public List<PhotoUrlModel> getPhotoUrlModelList() {
        return photoUrlModelList;
    }

    public void setPhotoUrlModelList(List<PhotoUrlModel> photoUrlModelList) {
        this.photoUrlModelList = photoUrlModelList;
    }
}
