/*
 * Holds one settings response as a tree of plain mutable objects: the outer object carries three
 * nested groups for visit, question and clinic settings plus two string values, and each group is
 * a static nested class with its own getters and setters. No method computes or checks anything.
 * Each getter returns what the matching setter last stored, or the Java default when nothing was
 * set, so String and nested-object fields read null and int fields read 0. Enable switches and
 * prices are kept as strings, so callers compare them as text rather than as booleans or numbers.
 */
package com.galnelor.doc.entity.response;

public class ServiceSettingRespEntity {
    /**
     * Each of the three group references is null until its setter runs, so code that reads a
     * nested value such as getVisitSettings().getVisitPrice() has to check the group first.
     */
    private VisitSettings visitSettings;
    private QuestionSettings questionSettings;
    private ClinicSettings clinicSettings;
    /**
     * Kept as a String rather than a boolean; the text the sender supplies is stored unchanged,
     * and any decision based on it is left to the caller.
     */
    private String doesGoToSettingsDetail;
    private String toastMsg;

    /**
     * Getters and setters are pure field access with no copying or validation, so a group object
     * obtained from a getter is the same instance held here, and edits made to it show up through
     * this entity.
     */
    public QuestionSettings getQuestionSettings() {
        return questionSettings;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    public void setQuestionSettings(QuestionSettings questionSettings) {
        this.questionSettings = questionSettings;
    }

    public VisitSettings getVisitSettings() {
        return visitSettings;
    }

    public ClinicSettings getClinicSettings() {
        return clinicSettings;
    }

    public void setClinicSettings(ClinicSettings clinicSettings) {
        this.clinicSettings = clinicSettings;
    }

    public void setVisitSettings(VisitSettings visitSettings) {
        this.visitSettings = visitSettings;
    }

    public String getDoesGoToSettingsDetail() {
        return doesGoToSettingsDetail;
    }

    public void setDoesGoToSettingsDetail(String doesGoToSettingsDetail) {
        this.doesGoToSettingsDetail = doesGoToSettingsDetail;
    }

    /**
     * Static nested class, so it can be created on its own as new
     * ServiceSettingRespEntity.VisitSettings() without an outer instance, filled, and then
     * attached with setVisitSettings.
     */
    public static class VisitSettings {
        /**
         * Enable switches and prices in this group are Strings, while limits, durations and counts
         * are ints. An int that is never set reads 0, which cannot be told apart from an explicit
         * zero.
         */
        private String enablevisit;
        private String visitPrice;
        private String enableCharityvisit;
        private String charityvisitPrice;
        /**
         * The int limits, durations and counts here have no range check, so a negative value
         * passed to a setter is kept as it is.
         */
        private int charityvisitPersonLimit;
        private int visitMsgLimit;
        /**
         * isAutoClose exists only in this group; QuestionSettings has no counterpart to it.
         */
        private String isAutoClose;
        private int visitFreeMsgLimit;
        private int visitServiceDuration;
        private int freeVisitTimes;

        public String getIsAutoClose() {
            return isAutoClose;
        }

        public void setIsAutoClose(String isAutoClose) {
            this.isAutoClose = isAutoClose;
        }

        public int getVisitFreeMsgLimit() {
            return visitFreeMsgLimit;
        }

        public void setVisitFreeMsgLimit(int visitFreeMsgLimit) {
            this.visitFreeMsgLimit = visitFreeMsgLimit;
        }

        public String getEnablevisit() {
            return enablevisit;
        }

        public void setEnablevisit(String enablevisit) {
            this.enablevisit = enablevisit;
        }

        public String getVisitPrice() {
            return visitPrice;
        }

        public void setVisitPrice(String visitPrice) {
            this.visitPrice = visitPrice;
        }

        public String getEnableCharityvisit() {
            return enableCharityvisit;
        }

        public void setEnableCharityvisit(String enableCharityvisit) {
            this.enableCharityvisit = enableCharityvisit;
        }

        public String getCharityvisitPrice() {
            return charityvisitPrice;
        }

        public void setCharityvisitPrice(String charityvisitPrice) {
            this.charityvisitPrice = charityvisitPrice;
        }

        public int getCharityvisitPersonLimit() {
            return charityvisitPersonLimit;
        }

        public void setCharityvisitPersonLimit(int charityvisitPersonLimit) {
            this.charityvisitPersonLimit = charityvisitPersonLimit;
        }

        public int getVisitMsgLimit() {
            return visitMsgLimit;
        }

        public void setVisitMsgLimit(int visitMsgLimit) {
            this.visitMsgLimit = visitMsgLimit;
        }

        public int getVisitServiceDuration() {
            return visitServiceDuration;
        }

        public void setVisitServiceDuration(int visitServiceDuration) {
            this.visitServiceDuration = visitServiceDuration;
        }

        public int getFreeVisitTimes() {
            return freeVisitTimes;
        }

        public void setFreeVisitTimes(int freeVisitTimes) {
            this.freeVisitTimes = freeVisitTimes;
        }
    }

    /**
     * Mirrors VisitSettings field for field under question names, apart from having no auto-close
     * value. A change to one group's fields is not carried over to the other, so the two are
     * edited separately.
     */
    public static class QuestionSettings {
        private String enableQuestion;
        private String questionPrice;
        private String enableCharityQuestion;
        private String charityQuestionPrice;
        private int charityQuestionPersonLimit;
        private int questionMsgLimit;
        /**
         * As in the visit group, the free and paid message limits are separate ints, and nothing
         * here keeps them in any order relative to each other.
         */
        private int questionFreeMsgLimit;
        private int questionServiceDuration;
        private int freeQuestionTimes;

        public int getQuestionFreeMsgLimit() {
            return questionFreeMsgLimit;
        }

        public void setQuestionFreeMsgLimit(int questionFreeMsgLimit) {
            this.questionFreeMsgLimit = questionFreeMsgLimit;
        }

        public String getEnableQuestion() {
            return enableQuestion;
        }

        public void setEnableQuestion(String enableQuestion) {
            this.enableQuestion = enableQuestion;
        }

        public String getQuestionPrice() {
            return questionPrice;
        }

        public void setQuestionPrice(String questionPrice) {
            this.questionPrice = questionPrice;
        }

        public String getEnableCharityQuestion() {
            return enableCharityQuestion;
        }

        public void setEnableCharityQuestion(String enableCharityQuestion) {
            this.enableCharityQuestion = enableCharityQuestion;
        }

        public String getCharityQuestionPrice() {
            return charityQuestionPrice;
        }

        public void setCharityQuestionPrice(String charityQuestionPrice) {
            this.charityQuestionPrice = charityQuestionPrice;
        }

        public int getCharityQuestionPersonLimit() {
            return charityQuestionPersonLimit;
        }

        public void setCharityQuestionPersonLimit(int charityQuestionPersonLimit) {
            this.charityQuestionPersonLimit = charityQuestionPersonLimit;
        }

        public int getQuestionMsgLimit() {
            return questionMsgLimit;
        }

        public void setQuestionMsgLimit(int questionMsgLimit) {
            this.questionMsgLimit = questionMsgLimit;
        }

        public int getQuestionServiceDuration() {
            return questionServiceDuration;
        }

        public void setQuestionServiceDuration(int questionServiceDuration) {
            this.questionServiceDuration = questionServiceDuration;
        }

        public int getFreeQuestionTimes() {
            return freeQuestionTimes;
        }

        public void setFreeQuestionTimes(int freeQuestionTimes) {
            this.freeQuestionTimes = freeQuestionTimes;
        }
    }

    /**
     * Holds only a message limit and a service duration, both ints that read 0 until set. Unlike
     * the other two groups it has no enable switch, price or free-use count.
     */
    public static class ClinicSettings {
        private int clinicMsgLimit;
        private int clinicServiceDuration;

        public int getClinicMsgLimit() {
            return clinicMsgLimit;
        }

        public void setClinicMsgLimit(int clinicMsgLimit) {
            this.clinicMsgLimit = clinicMsgLimit;
        }

        public int getClinicServiceDuration() {
            return clinicServiceDuration;
        }

        public void setClinicServiceDuration(int clinicServiceDuration) {
            this.clinicServiceDuration = clinicServiceDuration;
        }
    }
}
