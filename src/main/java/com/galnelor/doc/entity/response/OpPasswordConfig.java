/*
 * Reports whether an operation password is required and whether one is already set, as Y/N
 * Strings, plus the default exemption option as an int code.
 */
package com.galnelor.doc.entity.response;

/**
 * 操作密码配置信息对象
 */

public class OpPasswordConfig {
    public static final int PWD_EXEMPT_OPTION_NEVER = 0;// 免输密码选项-从不
    public static final int PWD_EXEMPT_OPTION_TODAY = 1;// 免输密码选项-今天
    public static final int PWD_EXEMPT_OPTION_WEEK = 2;// 免输密码选项-一周
    public static final int PWD_EXEMPT_OPTION_MONTH = 3;// 免输密码选项-一个月

    private String isNeedOpPassword;//是否需要操作密码(Y-需要，N-不需要)
    private String hasOpPassword;//是否已设置操作密码(Y-是，N-否)
    /**
     * An unset defaultOption reads 0, which equals PWD_EXEMPT_OPTION_NEVER; values outside 0 to 3
     * are stored without complaint.
     */
    private int defaultOption;//默认免输密码时长选项

    public String getIsNeedOpPassword() {
        return isNeedOpPassword;
    }

    public void setIsNeedOpPassword(String isNeedOpPassword) {
        this.isNeedOpPassword = isNeedOpPassword;
    }

    public String getHasOpPassword() {
        return hasOpPassword;
    }

    public void setHasOpPassword(String hasOpPassword) {
        this.hasOpPassword = hasOpPassword;
    }

    public int getDefaultOption() {
        return defaultOption;
    }

    public void setDefaultOption(int defaultOption) {
        this.defaultOption = defaultOption;
    }
}
