/*
 * Holds one follow-up schedule entry as plain String fields: the registration and schedule serial
 * numbers that identify it, its title, content and planned time, the doctor and patient reminder
 * flags, the reminder timing and time, the edit, delete and remind permission flags, and the
 * patient's name, sex and age. Each accessor just reads or writes one field with no check or
 * conversion, so any field never set stays null.
 */
package com.galnelor.doc.entity.response;

public class FuScheduleDetail {
    /**
     * Every field here is a String, including times, ages and Y/N flags, so callers parse them or
     * compare them by content.
     */
    private String followRegFlow;//跟踪登记流水号
    private String followSchFlow;//跟踪安排流水号
    private String schTitle;//计划标题
    private String schContent;//计划内容
    private String schDatetime;//计划跟踪时间
    /**
     * A value other than Y or N, or null, is stored unchanged; nothing here limits the flag to
     * those two letters.
     */
    private String remindMeFlag;//医生提醒安排完成标志：Y已提醒，N未提醒
    private String remindPatFlag;//患者提醒安排完成标志：Y已提醒，N未提醒
    private String remindMomentId;//提醒时机id
    private String remindMomentName;//提醒时机名称
    private String remindDatetime;//提醒时间
    private String canEdit;//是否可编辑
    private String canDelete;//是否可删除
    /**
     * 提醒时机-在时间开始点
     */
    public static final String REMIND_MOMENT_HAPPENING = "Happening";

    /**
     * 提醒时机-提前一小时
     */
    public static final String REMIND_MOMENT_BEFORE_ONE_HOUR = "BeforeOneHour";

    /**
     * 提醒时机-提前一天
     */
    public static final String REMIND_MOMENT_BEFORE_ONE_DAY = "BeforeOneDay";

    /**
     * 提醒时机-提前两天
     */
    public static final String REMIND_MOMENT_BEFORE_TWO_DAY = "BeforeTwoDay";

    /**
     * An annotation type with no elements and no retention given, so by Java's default it is kept
     * in the class file but is not visible through reflection at run time.
     */
    public @interface RemindMoment {}

    /**
     * canRemind is declared below its accessors; Java lets methods use a field declared later in
     * the class, so this order has no effect.
     */
    public String getCanRemind() {
        return canRemind;
    }

    public void setCanRemind(String canRemind) {
        this.canRemind = canRemind;
    }

    private String canRemind;//(是否可设置提醒)



    /**
     * Name, sex and age are free-form Strings; the age, for instance, is not parsed into a number
     * here.
     */
    private String patLinkName;//患者姓名
    private String patLinkSex;//患者性别
    private String patLinkAge;//患者年龄

    public String getPatLinkName() {
        return patLinkName;
    }

    public void setPatLinkName(String patLinkName) {
        this.patLinkName = patLinkName;
    }

    public String getPatLinkSex() {
        return patLinkSex;
    }

    public void setPatLinkSex(String patLinkSex) {
        this.patLinkSex = patLinkSex;
    }

    public String getPatLinkAge() {
        return patLinkAge;
    }

    public void setPatLinkAge(String patLinkAge) {
        this.patLinkAge = patLinkAge;
    }

    public String getFollowSchFlow() {
        return followSchFlow;
    }

    public void setFollowSchFlow(String followSchFlow) {
        this.followSchFlow = followSchFlow;
    }

    public String getFollowRegFlow() {
        return followRegFlow;
    }

    public void setFollowRegFlow(String followRegFlow) {
        this.followRegFlow = followRegFlow;
    }

    public String getSchTitle() {
        return schTitle;
    }

    public void setSchTitle(String schTitle) {
        this.schTitle = schTitle;
    }

    public String getSchContent() {
        return schContent;
    }

    public void setSchContent(String schContent) {
        this.schContent = schContent;
    }

    public String getSchDatetime() {
        return schDatetime;
    }

    public void setSchDatetime(String schDatetime) {
        this.schDatetime = schDatetime;
    }

    public String getRemindMeFlag() {
        return remindMeFlag;
    }

    public void setRemindMeFlag(String remindMeFlag) {
        this.remindMeFlag = remindMeFlag;
    }

    public String getRemindPatFlag() {
        return remindPatFlag;
    }

    public void setRemindPatFlag(String remindPatFlag) {
        this.remindPatFlag = remindPatFlag;
    }

    public String getRemindMomentId() {
        return remindMomentId;
    }

    public void setRemindMomentId(String remindMomentId) {
        this.remindMomentId = remindMomentId;
    }

    public String getRemindMomentName() {
        return remindMomentName;
    }

    public void setRemindMomentName(String remindMomentName) {
        this.remindMomentName = remindMomentName;
    }

    public String getRemindDatetime() {
        return remindDatetime;
    }

    public void setRemindDatetime(String remindDatetime) {
        this.remindDatetime = remindDatetime;
    }

    public String getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(String canEdit) {
        this.canEdit = canEdit;
    }

    public String getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(String canDelete) {
        this.canDelete = canDelete;
    }
}
