/*
 * Request body for a commonly used medicine, with a purchase section for quantity, frequency,
 * route, dose and special instructions. All values are strings, and none is parsed or checked. The
 * four constructors fill growing subsets of fields, while the name fields and medPackPrice are set
 * only through setters.
 */
package com.galnelor.doc.entity.request;

/**
 * 描述：CommMedReqParam
 */

public class CommMedReqParam {
    private String doctorFlow;
    private String bizFlow;//常用药流水号
    private String bizType;//常用类型

    //购药时需要用到
    private String totalAmount;// 数量
    /**
     * Each Id field and its matching Name field are independent strings, so setting one does not
     * update the other.
     */
    private String adviceFreqId;// 频次ID
    private String dosingRouteId;// 用法ID
    private String doseAmount;// 用药剂量
    private String doseUnitId;// 用药剂量单位ID
    private String specialRouteName;// 用药特殊说明
    private String adviceFreqName;// 频次名称
    private String dosingRouteName;// 用法名称
    private String doseUnitName;// 用药剂量单位名称
    private String medPackPrice;// 医院购买价格

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public CommMedReqParam() {
    }

    /**
     * Sets only the two identifiers, so bizType and every purchase field stay null.
     */
    public CommMedReqParam(String doctorFlow, String bizFlow) {
        this.doctorFlow = doctorFlow;
        this.bizFlow = bizFlow;
    }

    /**
     * Sets the identifiers and six purchase fields but not bizType, which stays null.
     */
    public CommMedReqParam(String doctorFlow, String bizFlow, String totalAmount, String adviceFreqId, String dosingRouteId, String doseAmount, String doseUnitId, String specialRouteName) {
        this.doctorFlow = doctorFlow;
        this.bizFlow = bizFlow;
        this.totalAmount = totalAmount;
        this.adviceFreqId = adviceFreqId;
        this.dosingRouteId = dosingRouteId;
        this.doseAmount = doseAmount;
        this.doseUnitId = doseUnitId;
        this.specialRouteName = specialRouteName;
    }

    /**
     * Matches the eight-argument form, with bizType inserted as the third argument. Because every
     * parameter is a String, a wrong argument count or order still compiles. For example, with
     * nine arguments a "2" in third place becomes bizType, while with eight arguments it becomes
     * totalAmount.
     */
    public CommMedReqParam(String doctorFlow, String bizFlow, String bizType, String totalAmount, String adviceFreqId, String dosingRouteId, String doseAmount, String doseUnitId, String specialRouteName) {
        this.doctorFlow = doctorFlow;
        this.bizFlow = bizFlow;
        this.bizType = bizType;
        this.totalAmount = totalAmount;
        this.adviceFreqId = adviceFreqId;
        this.dosingRouteId = dosingRouteId;
        this.doseAmount = doseAmount;
        this.doseUnitId = doseUnitId;
        this.specialRouteName = specialRouteName;
    }

    public String getDoseUnitName() {
        return doseUnitName;
    }

    public void setDoseUnitName(String doseUnitName) {
        this.doseUnitName = doseUnitName;
    }

    public String getDosingRouteName() {
        return dosingRouteName;
    }

    public void setDosingRouteName(String dosingRouteName) {
        this.dosingRouteName = dosingRouteName;
    }

    public String getMedPackPrice() {
        return medPackPrice;
    }

    public void setMedPackPrice(String medPackPrice) {
        this.medPackPrice = medPackPrice;
    }

    public String getAdviceFreqName() {
        return adviceFreqName;
    }

    public void setAdviceFreqName(String adviceFreqName) {
        this.adviceFreqName = adviceFreqName;
    }

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    public String getBizFlow() {
        return bizFlow;
    }

    public void setBizFlow(String bizFlow) {
        this.bizFlow = bizFlow;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getAdviceFreqId() {
        return adviceFreqId;
    }

    public void setAdviceFreqId(String adviceFreqId) {
        this.adviceFreqId = adviceFreqId;
    }

    public String getDosingRouteId() {
        return dosingRouteId;
    }

    public void setDosingRouteId(String dosingRouteId) {
        this.dosingRouteId = dosingRouteId;
    }

    public String getDoseAmount() {
        return doseAmount;
    }

    public void setDoseAmount(String doseAmount) {
        this.doseAmount = doseAmount;
    }

    public String getDoseUnitId() {
        return doseUnitId;
    }

    public void setDoseUnitId(String doseUnitId) {
        this.doseUnitId = doseUnitId;
    }

    public String getSpecialRouteName() {
        return specialRouteName;
    }

    public void setSpecialRouteName(String specialRouteName) {
        this.specialRouteName = specialRouteName;
    }
}
