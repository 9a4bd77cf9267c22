/*
 * Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no public package
 * registry serves (it comes from Alibaba's own repository with an account). Own code written from the
 * app's callers; a plain local stand-in that talks to no server.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.app.NotificationManager;
import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * 推送服务工厂：init 之后取得本地推送服务
 */
public class PushServiceFactory {
    private static LocalPushService sService;

    /** 初始化推送服务 */
    public static synchronized void init(Context context) {
        if (sService == null) {
            sService = new LocalPushService(context.getApplicationContext());
        }
    }

    /** 取得推送服务，未 init 时为 null */
    public static synchronized CloudPushService getCloudPushService() {
        return sService;
    }

    /** 本地推送服务：账号与别名只保存在内存中，不连接服务器 */
    private static class LocalPushService implements CloudPushService {
        private final Context mContext;
        private String mDeviceId;
        private String mAccount;
        private final Set<String> mAliases = new LinkedHashSet<>();

        LocalPushService(Context context) {
            mContext = context;
        }

        @Override
        public synchronized void register(Context context, CommonCallback callback) {
            // In this stub, register makes the device id locally as a random 32-character hex
            // string and calls onSuccess at once on the caller's thread. The real SDK instead gets
            // its device id by registering with Alibaba Cloud's push service and reports the
            // result asynchronously.
            if (mDeviceId == null) {
                mDeviceId = UUID.randomUUID().toString().replace("-", "");
            }
            if (callback != null) {
                callback.onSuccess(mDeviceId);
            }
        }

        @Override
        public synchronized String getDeviceId() {
            return mDeviceId;
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            synchronized (this) {
                if (mDeviceId == null || account == null || account.isEmpty()) {
                    fail(callback, mDeviceId == null ? "not registered" : "empty account");
                    return;
                }
                mAccount = account;
            }
            succeed(callback, account);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            String old;
            synchronized (this) {
                if (mDeviceId == null) {
                    fail(callback, "not registered");
                    return;
                }
                old = mAccount;
                mAccount = null;
            }
            succeed(callback, old);
        }

        @Override
        public void addAlias(String alias, CommonCallback callback) {
            synchronized (this) {
                if (mDeviceId == null || alias == null || alias.isEmpty()) {
                    fail(callback, mDeviceId == null ? "not registered" : "empty alias");
                    return;
                }
                mAliases.add(alias);
            }
            succeed(callback, alias);
        }

        @Override
        public void removeAlias(String alias, CommonCallback callback) {
            synchronized (this) {
                if (mDeviceId == null) {
                    fail(callback, "not registered");
                    return;
                }
                if (alias == null) {
                    mAliases.clear();
                } else {
                    mAliases.remove(alias);
                }
            }
            succeed(callback, alias);
        }

        @Override
        public void clearNotifications() {
            NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.cancelAll();
            }
        }

        private static void succeed(CommonCallback callback, String response) {
            if (callback != null) {
                callback.onSuccess(response);
            }
        }

        private static void fail(CommonCallback callback, String message) {
            if (callback != null) {
                callback.onFailed("-1", message);
            }
        }
    }
}
