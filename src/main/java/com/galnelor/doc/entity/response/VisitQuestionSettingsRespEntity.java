/*
 * One question package a doctor offers for follow-up visits, used both as a list item and as the
 * body for save and delete. buyNum and price are strings, so no arithmetic or range check happens
 * here, and recordStatus Y marks an entry that may be deleted.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

/**
 * 复诊提问条数包设置（列表响应与保存/删除请求共用）
 */
public class VisitQuestionSettingsRespEntity implements Serializable {
    private String questionSettingFlow;// 设置标识
    /**
     * Carried on each entry so that an entry sent back on its own still says whose setting it is.
     */
    private String doctorFlow;// 医生标识
    private String buyNum;// 条数
    private String price;// 价格
    private String recordStatus;// Y 表示可删除

    public String getQuestionSettingFlow() {
        return questionSettingFlow;
    }

    public void setQuestionSettingFlow(String questionSettingFlow) {
        this.questionSettingFlow = questionSettingFlow;
    }

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }
}
