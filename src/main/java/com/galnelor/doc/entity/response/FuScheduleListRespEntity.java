/*
 * Carries a follow-up schedule list split in two: entries whose reminder has not yet gone out and
 * entries already reminded, each as a nested Remind value. The setters keep the caller's list
 * object itself, so later changes to that list show through the getters, and a list never set
 * reads as null rather than empty.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 跟踪计划列表响应
 */

public class FuScheduleListRespEntity {
    /**
     * Both lists use the same Remind type, so an entry can move from one list to the other without
     * conversion.
     */
    private List<Remind> unRemindList;
    private List<Remind> remindedList;

    public List<Remind> getUnRemindList() {
        return unRemindList;
    }

    public void setUnRemindList(List<Remind> unRemindList) {
        this.unRemindList = unRemindList;
    }

    public List<Remind> getRemindedList() {
        return remindedList;
    }

    public void setRemindedList(List<Remind> remindedList) {
        this.remindedList = remindedList;
    }

    /**
     * Remind is a static nested class, so an instance holds no reference to an enclosing
     * FuScheduleListRespEntity and can be serialized on its own. Its fields are a subset of
     * FuScheduleDetail's, all Strings that read null until set.
     */
    public static class Remind implements Serializable{
        private String followSchFlow;//跟踪安排流水号
        private String followRegFlow;//跟踪登记流水号
        private String schTitle;//安排标题
        private String schContent;//安排内容
        private String schDatetime;//安排时间
        private String remindDatetime;//提醒时间
        private String canEdit;//是否可编辑
        private String canDelete;//是否可删除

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
}
