/*
 * Event holding a push type and a bizFlow string, neither of which is checked. The no-argument
 * constructor leaves both null, and the one-argument constructor leaves pushType null.
 */
package com.galnelor.doc.entity.event;

public class PushEvent {
    private String pushType;
    private String bizFlow;//问诊流水号

    public PushEvent() {
    }
    public PushEvent(String bizFlow) {
        this.bizFlow = bizFlow;
    }
    public PushEvent(String pushType, String bizFlow) {
        this.pushType = pushType;
        this.bizFlow = bizFlow;
    }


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
