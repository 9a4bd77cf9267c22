/*
 * Describes one drug or treatment line inside an advice recipe: identity, image, maker and batch,
 * prices, dose, total, route, frequency and duration, each unit or choice as an id plus a display
 * name, and a list of MedTag labels. Every quantity and price is a String, so no arithmetic,
 * parsing or unit check happens here. typeId is the only primitive and reads 0 until set.
 * AdviceRecipe holds a list of these in medItemList.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 医嘱明细
 */
public class AdviceCommom implements Serializable{



    // 意愿处方中是否可以撤销(病人也可以撤销意愿处方):<br/>
    // Yes:能撤销;<br/>
    // No:不能撤销;<br/>
    private String showBtn;//是否显示撤销按钮，如果意愿处方中有一个需要去掉
    // 药品意愿流水
    private String adviceFlow;

    /**
     * Price as text; nothing in this class links it to advicePrice or medPackPrice, so any total
     * or per-unit figure is worked out by the caller.
     */
    private String usePrice;

    public String getUsePrice() {
        return usePrice;
    }

    public void setUsePrice(String usePrice) {
        this.usePrice = usePrice;
    }

    /**
     * Returns the raw text; the field notes name Yes and No, but nothing here checks the value, so
     * any string or null can come back.
     */
    public String getShowBtn() {
        return showBtn;
    }

    public void setShowBtn(String showBtn) {
        this.showBtn = showBtn;
    }


    // 药品意愿流水
    public String getAdviceFlow() {
        // Null until setAdviceFlow is called; the value is stored as given.
        return adviceFlow;
    }

    public void setAdviceFlow(String adviceFlow) {
        this.adviceFlow = adviceFlow;
    }

    //药品标识
    private String itemFlow;
    //药品代码
    private String itemCode;
    //药品名称
    private String itemName;
    //药品规格
    private String itemSpec;
    //药品图片
    private String imgUrl;
    //生产厂家
    private String factoryName;
    // 批号
    private String batchNumber;
    //类型(药品;诊疗)
    private int typeId;
    // 剂型
    private String doseTypeName;
    //包装价格
    private String medPackPrice;
    //单价
    private String advicePrice;
    /**
     * 剂量
     */
    private String doseAmount;
    /**
     * 剂量单位标识
     */
    private String doseUnitId;
    /**
     * 剂量单位名称
     */
    private String doseUnitName;
    /**
     * 总量
     */
    private String totalAmount;
    /**
     * 总量单位标识
     */
    private String totalUnitId;
    //总量单位名称
    private String totalUnitName;
    /**
     * 给药途径标识
     */
    private String dosingRouteId;
    /**
     * 给药途径名称
     */
    private String dosingRouteName;
    /**
     * 用药频次标识
     */
    private String adviceFreqId;
    /**
     * 用药频次名称
     */
    private String adviceFreqName;
    /**
     * 用药天数
     */
    private String durationAmount;
    /**
     * 用药天数单位标识
     */
    private String durationUnitId;
    /**
     * 用药天数单位名称
     */
    private String durationUnitName;
    //特殊用法标识
    private String specialRouteId;
    //特殊用法标识名称
    private String specialRouteName;
    /**
     * 标签列表
     */
    private List<MedTag> medTagList;

    /**
     * Item flow and item code are separate strings set by separate calls; nothing keeps them
     * matched.
     */
    public String getItemFlow() {
        return itemFlow;
    }

    public void setItemFlow(String itemFlow) {
        this.itemFlow = itemFlow;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemSpec() {
        return itemSpec;
    }

    public void setItemSpec(String itemSpec) {
        this.itemSpec = itemSpec;
    }

    /**
     * Image address as text; it is neither checked nor resolved here.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    /**
     * Batch number is free text; it is not checked against the item or the maker.
     */
    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    /**
     * A primitive int, so an entry whose type was never set reads 0 rather than null; the class
     * gives 0 no meaning, so callers mapping ids must treat it themselves.
     */
    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getDoseTypeName() {
        return doseTypeName;
    }

    public void setDoseTypeName(String doseTypeName) {
        this.doseTypeName = doseTypeName;
    }

    /**
     * Pack price and unit price are kept apart; setting one never changes the other, so a caller
     * that changes the pack price must also set advicePrice.
     */
    public String getMedPackPrice() {
        return medPackPrice;
    }

    public void setMedPackPrice(String medPackPrice) {
        this.medPackPrice = medPackPrice;
    }

    public String getAdvicePrice() {
        return advicePrice;
    }

    public void setAdvicePrice(String advicePrice) {
        this.advicePrice = advicePrice;
    }

    /**
     * Dose is split across amount, unit id and unit name, each with its own setter; nothing keeps
     * them in step, so changing the unit id alone leaves the old unit name.
     */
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

    public String getDoseUnitName() {
        return doseUnitName;
    }

    public void setDoseUnitName(String doseUnitName) {
        this.doseUnitName = doseUnitName;
    }

    /**
     * Total amount, total unit id and total unit name follow the same split as the dose and are
     * not derived from it, so a total is never computed from dose, frequency and days here.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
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

    /**
     * Route id and route name are set separately; no lookup fills the name from the id.
     */
    public String getDosingRouteId() {
        return dosingRouteId;
    }

    public void setDosingRouteId(String dosingRouteId) {
        this.dosingRouteId = dosingRouteId;
    }

    public String getDosingRouteName() {
        return dosingRouteName;
    }

    public void setDosingRouteName(String dosingRouteName) {
        this.dosingRouteName = dosingRouteName;
    }

    /**
     * Frequency is held as id and name text, with no count or schedule computed from it.
     */
    public String getAdviceFreqId() {
        return adviceFreqId;
    }

    public void setAdviceFreqId(String adviceFreqId) {
        this.adviceFreqId = adviceFreqId;
    }

    public String getAdviceFreqName() {
        return adviceFreqName;
    }

    public void setAdviceFreqName(String adviceFreqName) {
        this.adviceFreqName = adviceFreqName;
    }

    /**
     * Duration amount is text, for example 7 with a unit name of days; the unit comes only from
     * durationUnitId and durationUnitName, never from the amount.
     */
    public String getDurationAmount() {
        return durationAmount;
    }

    public void setDurationAmount(String durationAmount) {
        this.durationAmount = durationAmount;
    }

    public String getDurationUnitId() {
        return durationUnitId;
    }

    public void setDurationUnitId(String durationUnitId) {
        this.durationUnitId = durationUnitId;
    }

    public String getDurationUnitName() {
        return durationUnitName;
    }

    public void setDurationUnitName(String durationUnitName) {
        this.durationUnitName = durationUnitName;
    }

    /**
     * Special-route id and name are a second, independent route pair; nothing here chooses between
     * it and dosingRouteId.
     */
    public String getSpecialRouteId() {
        return specialRouteId;
    }

    public void setSpecialRouteId(String specialRouteId) {
        this.specialRouteId = specialRouteId;
    }

    public String getSpecialRouteName() {
        return specialRouteName;
    }

    public void setSpecialRouteName(String specialRouteName) {
        this.specialRouteName = specialRouteName;
    }

    /**
     * Returns the stored list itself, so changes to it show in this object; null until
     * setMedTagList is called.
     */
    public List<MedTag> getMedTagList() {
        return medTagList;
    }

    public void setMedTagList(List<MedTag> medTagList) {
        this.medTagList = medTagList;
    }

}
