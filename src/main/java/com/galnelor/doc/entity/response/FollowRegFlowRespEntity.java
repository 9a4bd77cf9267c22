/*
 * Returns the flow id of a follow-up registration in one String field with a getter and setter.
 */
package com.galnelor.doc.entity.response;

/**
 * 查看复诊登记响应
 */
public class FollowRegFlowRespEntity {

    /**
     * 复诊登记标识
     */
    private String followRegFlow;

    public String getFollowRegFlow() {
        return followRegFlow;
    }

    public void setFollowRegFlow(String followRegFlow) {
        this.followRegFlow = followRegFlow;
    }
}
