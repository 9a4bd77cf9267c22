/*
 * Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no public package
 * registry serves (it comes from Alibaba's own repository with an account). Own code written from the
 * app's callers; a plain local stand-in that talks to no server.
 */
package com.alibaba.sdk.android.push;

/**
 * 推送服务操作结果回调
 */
public interface CommonCallback {
    /** 操作成功 */
    void onSuccess(String response);

    /** 操作失败 */
    void onFailed(String errorCode, String errorMessage);
}
