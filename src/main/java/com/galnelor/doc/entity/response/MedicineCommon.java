/*
 * Describes one medicine item: its identity and catalog data (flow, code, name, spec, maker,
 * image, batch, type), pack price, dosing details and a list of MedTag labels. Every field except
 * the tag list is a String. Each accessor reads or writes one field with no parsing, validation or
 * default, so a field never set stays null. The class is Serializable and is the item model inside
 * MedListRespEntity.MedItemList.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's structure; adding,
 * removing or retyping a field changes it, and instances serialized before the change then fail to
 * load.
 */
public class MedicineCommon implements Serializable {
    /**
     * 处方药
     */
    public static final String MEDICINE_TYPE_RECIPE = "1";

    /**
     * OTC
     */
    public static final String MEDICINE_TYPE_OTC = "3";

    private String itemFlow;
    private String itemCode;
    private String itemName;
    private String itemSpec;
    private String factoryName;
    private String imgUrl;
    private String batchNumber;
    /**
     * typeId is a String that can hold any value. The MEDICINE_TYPE_ constants are Strings too, so
     * test a value against them with equals, because == compares references.
     */
    private String typeId;
    /**
     * The price is kept as text, so arithmetic needs a parse first, and a parse such as
     * Double.parseDouble throws on an empty or null value.
     */
    private String medPackPrice;
    /**
     * Dose, total and duration amounts are text as well; a doseAmount of "2" with a doseUnitName
     * reads as two of that unit, but nothing here converts or checks the pair.
     */
    private String doseAmount;//单次剂量
    /**
     * Each coded value comes as an Id field plus a Name field, set independently; nothing here
     * keeps a name in step with its id, so changing one means setting the other too.
     */
    private String doseUnitId;//单次剂量单位
    private String doseUnitName;//单次剂量单位
    private String totalAmount;//总量
    private String totalUnitId;//总量单位
    private String totalUnitName;//总量单位
    private String dosingRouteId;//给药途径
    private String dosingRouteName;//给药途径
    private String adviceFreqId;//医嘱频率
    private String adviceFreqName;//医嘱频率
    private String durationAmount;//疗程
    private String durationUnitId;//疗程单位
    private String durationUnitName;//疗程单位
    private String specialRoutId;//特殊用药
    private String specialRoutName;//特殊用药
    /**
     * doseTypeName has no matching Id field, unlike the coded pairs above.
     */
    private String doseTypeName;

    /**
     * The setter keeps the caller's list itself, and the getter returns null rather than an empty
     * list when none was set.
     */
    private List<MedTag> medTagList;//项目标签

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

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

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

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getDoseTypeName() {
        return doseTypeName;
    }

    public void setDoseTypeName(String doseTypeName) {
        this.doseTypeName = doseTypeName;
    }

    public String getMedPackPrice() {
        return medPackPrice;
    }

    public void setMedPackPrice(String medPackPrice) {
        this.medPackPrice = medPackPrice;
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

    public String getDoseUnitName() {
        return doseUnitName;
    }

    public void setDoseUnitName(String doseUnitName) {
        this.doseUnitName = doseUnitName;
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

    public String getSpecialRoutId() {
        return specialRoutId;
    }

    public void setSpecialRoutId(String specialRoutId) {
        this.specialRoutId = specialRoutId;
    }

    public String getSpecialRoutName() {
        return specialRoutName;
    }

    public void setSpecialRoutName(String specialRoutName) {
        this.specialRoutName = specialRoutName;
    }

    public List<MedTag> getMedTagList() {
        return medTagList;
    }

    public void setMedTagList(List<MedTag> medTagList) {
        this.medTagList = medTagList;
    }
}
