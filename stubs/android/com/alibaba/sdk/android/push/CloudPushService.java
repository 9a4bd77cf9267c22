/*
 * Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no public package
 * registry serves (it comes from Alibaba's own repository with an account). Own code written from the
 * app's callers; a plain local stand-in that talks to no server.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * 推送服务：注册设备、绑定账号与别名、清除通知
 */
public interface CloudPushService {
    /** 注册设备，成功时回调设备 id */
    void register(Context context, CommonCallback callback);

    /** 取得注册后的设备 id，未注册时为 null */
    String getDeviceId();

    /** 绑定账号 */
    void bindAccount(String account, CommonCallback callback);

    /** 解绑账号 */
    void unbindAccount(CommonCallback callback);

    /** 添加别名 */
    void addAlias(String alias, CommonCallback callback);

    /** 删除别名 */
    void removeAlias(String alias, CommonCallback callback);

    /** 清除本应用在通知栏的全部通知 */
    void clearNotifications();
}
