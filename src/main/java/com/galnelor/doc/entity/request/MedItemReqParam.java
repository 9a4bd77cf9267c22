/*
 * Mutable holder for one medicine line: item flow, dose and total amounts, price, frequency and
 * route ids, and total unit id and name. Amounts and price are kept as strings, so nothing here
 * parses, validates or converts them, and any numeric format rule is up to whoever fills or reads
 * them. No constructor is declared, so every field is null until set.
 */
package com.galnelor.doc.entity.request;

/**
 * Instances appear as the elements of the medItemList fields in ModRecipeReqParam and
 * RecipeTpReqParam.
 */
public class MedItemReqParam {

    private String itemFlow;
    private String totalAmount;
    private String adviceFreqId;
    private String dosingRouteId;
    private String doseAmount;
    private String usePrice;
    private String totalUnitId;
    private String totalUnitName;

    /**
     * Getters and setters pass values straight through, with no trimming or defaulting.
     */
    public String getUsePrice() {
        return usePrice;
    }

    public void setUsePrice(String usePrice) {
        this.usePrice = usePrice;
    }

    public String getTotalUnitId() {
        return totalUnitId;
    }

    public void setTotalUnitId(String totalUnitId) {
        this.totalUnitId = totalUnitId;
    }

    public String getTotalUnitName() {
        return totalUnitName;
    }

    public void setTotalUnitName(String totalUnitName) {
        this.totalUnitName = totalUnitName;
    }

    public String getItemFlow() {
        return itemFlow;
    }

    public void setItemFlow(String itemFlow) {
        this.itemFlow = itemFlow;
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
}
