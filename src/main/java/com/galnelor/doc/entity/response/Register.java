/*
 * Describes one registration: identifiers, visit time, fee, status and type codes with their
 * names, the latest message, patient details, a target page, display flags, a countdown and a
 * count of recipes that failed audit. Seven public string constants give status and type literals,
 * but no member reads them, so statusId and registerTypeId are never checked against them. Every
 * accessor only reads or writes its field.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

public class Register implements Serializable {

    /**
     * A fixed serialVersionUID stops Java serialization from computing one from the class shape.
     * Adding fields therefore does not by itself stop older serialized instances from being read,
     * but changing this number does, with InvalidClassException.
     */
    private static final long serialVersionUID = 5455583162450001987L;
    /**
     * None of these literals is compared anywhere in this class, and getStatusId and
     * getRegisterTypeId return whatever was set, which may match none of them.
     */
    public static final String REGISTER_STATUS_DOING = "Doing";
    public static final String REGISTER_STATUS_CLOSED = "Closed";
    public static final String REGISTER_STATUS_UNEXTRACTED = "Unextracted";
    public static final String REGISTER_STATUS_TODO = "Todo";
    public static final String REGISTER_TYPE_VISIT = "Visit";
    public static final String REGISTER_TYPE_CLINIC = "Clinic";
    public static final String REGISTER_TYPE_QUESTION = "Question";

    private String registerFlow;// 流水
    private String registerNo;// 门诊号
    private String registerDateTime;// 就诊时间
    /**
     * registerPrice is text, so any fee arithmetic requires the caller to parse it.
     */
    private String registerPrice;// 挂号费
    private String statusId;// 状态编码
    private String statusName;// 状态名称
    private String registerTypeId;// 挂号类型编码
    private String registerTypeName;// 挂号类型名称
    private String latestMsg;// 最近一条聊天记录
    /**
     * patientLinkFlow and the pat fields are set independently. Nothing keeps patSexId consistent
     * with patSexName, or showPatSexAge consistent with patAge.
     */
    private String patientLinkFlow;// 患者关联方式
    private String patName;// 患者姓名
    private String patAge;// 患者年龄
    private String patSexName;// 患者性别描述
    private String patSexId;// 患者性别编码
    private String patImgUrl;// 此处可能跟用户头像不是一个地址
    private String questionFlow;// 问题流水
    /**
     * launchPage is stored as given; this class does not check it against any set of pages.
     */
    private String launchPage;// 跳转页面
    private String showPatSexAge;// 患者性别年龄显示
    /**
     * itemShowStatus defaults to 0 and hasHideBtn is a string flag; neither is interpreted here.
     */
    private int itemShowStatus;
    private String hasHideBtn;// 是否显示叉叉按钮
    /**
     * countDownSec reads 0 until set and this class never decrements it, so a caller showing a
     * live countdown must track elapsed time itself.
     */
    private long countDownSec;// 就诊倒计时

    /**
     * unPassRecipeNum defaults to 0 and is not derived from any recipe list; after
     * setUnPassRecipeNum(2), for example, it reads 2 until set again.
     */
    private int unPassRecipeNum;// 审核不通过数目

    public String getHasHideBtn() {
        return hasHideBtn;
    }

    public void setHasHideBtn(String hasHideBtn) {
        this.hasHideBtn = hasHideBtn;
    }

    public int getItemShowStatus() {
        return itemShowStatus;
    }

    public void setItemShowStatus(int itemShowStatus) {
        this.itemShowStatus = itemShowStatus;
    }

    public String getShowPatSexAge() {
        return showPatSexAge;
    }

    public void setShowPatSexAge(String showPatSexAge) {
        this.showPatSexAge = showPatSexAge;
    }

    public String getLaunchPage() {
        return launchPage;
    }

    public void setLaunchPage(String launchPage) {
        this.launchPage = launchPage;
    }

    public String getRegisterFlow() {
        return registerFlow;
    }

    public void setRegisterFlow(String registerFlow) {
        this.registerFlow = registerFlow;
    }

    public int getUnPassRecipeNum() {
        return unPassRecipeNum;
    }

    public void setUnPassRecipeNum(int unPassRecipeNum) {
        this.unPassRecipeNum = unPassRecipeNum;
    }

    public long getCountDownSec() {
        return countDownSec;
    }

    public void setCountDownSec(long countDownSec) {
        this.countDownSec = countDownSec;
    }

    public String getRegisterNo() {
        return registerNo;
    }

    public void setRegisterNo(String registerNo) {
        this.registerNo = registerNo;
    }

    public String getRegisterDateTime() {
        return registerDateTime;
    }

    public void setRegisterDateTime(String registerDateTime) {
        this.registerDateTime = registerDateTime;
    }

    public String getRegisterPrice() {
        return registerPrice;
    }

    public void setRegisterPrice(String registerPrice) {
        this.registerPrice = registerPrice;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getRegisterTypeId() {
        return registerTypeId;
    }

    public void setRegisterTypeId(String registerTypeId) {
        this.registerTypeId = registerTypeId;
    }

    public String getRegisterTypeName() {
        return registerTypeName;
    }

    public void setRegisterTypeName(String registerTypeName) {
        this.registerTypeName = registerTypeName;
    }

    public String getLatestMsg() {
        return latestMsg;
    }

    public void setLatestMsg(String latestMsg) {
        this.latestMsg = latestMsg;
    }

    public String getPatientLinkFlow() {
        return patientLinkFlow;
    }

    public void setPatientLinkFlow(String patientLinkFlow) {
        this.patientLinkFlow = patientLinkFlow;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getPatAge() {
        return patAge;
    }

    public void setPatAge(String patAge) {
        this.patAge = patAge;
    }

    public String getPatSexId() {
        return patSexId;
    }

    public void setPatSexId(String patSexId) {
        this.patSexId = patSexId;
    }

    public String getPatSexName() {
        return patSexName;
    }

    public void setPatSexName(String patSexName) {
        this.patSexName = patSexName;
    }

    public String getPatImgUrl() {
        return patImgUrl;
    }

    public void setPatImgUrl(String patImgUrl) {
        this.patImgUrl = patImgUrl;
    }

    public String getQuestionFlow() {
        return questionFlow;
    }

    public void setQuestionFlow(String questionFlow) {
        this.questionFlow = questionFlow;
    }

}
