/*
 * Extra data carried by a push message: pushType tells which kind of business the push concerns,
 * and bizFlow identifies the related record.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

/**
 * 推送附加数据
 */
public class PushRespEntity implements Serializable {
    private String pushType;// 推送类型
    private String bizFlow;// 业务流水号

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getBizFlow() {
        return bizFlow;
    }

    public void setBizFlow(String bizFlow) {
        this.bizFlow = bizFlow;
    }
}
