/*
 * Reports the password-exemption flag and its end time as raw Strings; the accessors do no
 * checking or parsing, and both values read as null until set.
 */
package com.galnelor.doc.entity.response;

/**
 * 获取免密状态响应实体类
 */
public class GetDensityFreeRespEntity {
    private String isDensityFree;//(是否属于其他免密/Y-属于，限时免密；N-不属于，需要验证密码)
    private String finishTime;//(剩余完结时间，类型为日期，客户端需自已解析/未设置为选填)

    public String getIsDensityFree() {
        return isDensityFree;
    }

    public void setIsDensityFree(String isDensityFree) {
        this.isDensityFree = isDensityFree;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }
}
