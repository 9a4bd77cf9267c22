/*
 * Keeps the application instance and a main-thread Handler in static fields, counts started
 * activities to tell foreground from background, and wraps the push SDK. onCreate sets the statics
 * first, so getApplication, getBaseUrl and the handler work for code that runs later. It then
 * starts the push SDK only if the privacy agreement was already accepted. The static aliPush
 * helpers bind and unbind accounts and aliases and clear notifications. They do nothing while the
 * push service is unavailable, and each SDK result is logged through LogCallback.
 */
package com.galnelor.doc.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galnelor.doc.R;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.util.LogUtils;

/**
 * 应用入口：全局实例、主线程 Handler、服务地址、前后台状态和推送 SDK
 */
public class MyApplication extends Application {

    private static final String TAG = "TAGMyApplication";

    /**
     * Set in onCreate; getApplication returns null before that.
     */
    private static MyApplication mInstance;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    private static Handler mMyAppHandler;

    /**
     * 处于 started 状态的 Activity 个数，为 0 时应用在后台
     */
    private int mStartedActivityCount;

    /**
     * 首次同意隐私协议时由 SplashActivity 调用 initSDK, 之后每次启动在这里初始化
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so code that runs during onCreate, such as initSDK, can
        // already reach the instance.
        mInstance = this;
        mMyAppHandler = new Handler(Looper.getMainLooper());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Started activities are counted, not resumed ones. When the app switches between
                // two of its activities, the new one starts before the old one stops, so the count
                // never drops to 0 in between.
                mStartedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The guard keeps the count from going negative if a stop arrives without a
                // matching start.
                if (mStartedActivityCount > 0) {
                    mStartedActivityCount--;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        if (AccountManager.getInstance().isPrivateAgreement()) {
            initSDK();
        }
    }

    /**
     * 获取应用实例
     */
    public static MyApplication getApplication() {
        return mInstance;
    }

    /**
     * 获取主线程 Handler
     */
    public static Handler getMyAppHandler() {
        // Built lazily here in case it is read before onCreate has run.
        if (mMyAppHandler == null) {
            mMyAppHandler = new Handler(Looper.getMainLooper());
        }
        return mMyAppHandler;
    }

    /**
     * 获取服务端基础地址（res/values/settings.xml 的 base_url，以 / 结尾）
     */
    public static String getBaseUrl() {
        return mInstance.getString(R.string.base_url);
    }

    /**
     * 应用是否在后台（没有可见的 Activity）
     */
    public boolean isBackground() {
        // Example: with one activity started the count is 1 and this returns false; after that
        // activity stops the count is 0 and it returns true.
        return mStartedActivityCount <= 0;
    }

    /**
     * 初始化第三方 SDK（推送），须在用户同意隐私协议后调用
     */
    public void initSDK() {
        // init must run before getCloudPushService, which the static helpers also rely on.
        PushServiceFactory.init(this);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Registration finishes asynchronously, and its result goes only to the log.
        pushService.register(this, new LogCallback("register"));
    }

    /**
     * 绑定推送账号
     */
    public static void aliPushBindAccount(String account) {
        CloudPushService pushService = getPushService();
        if (pushService != null) {
            pushService.bindAccount(account, new LogCallback("bindAccount"));
        }
    }

    /**
     * 添加推送别名
     */
    public static void aliPushAddAlias(String alias) {
        CloudPushService pushService = getPushService();
        if (pushService != null) {
            pushService.addAlias(alias, new LogCallback("addAlias"));
        }
    }

    /**
     * 移除推送别名
     */
    public static void aliPushRemoveAlias(String alias) {
        CloudPushService pushService = getPushService();
        if (pushService != null) {
            pushService.removeAlias(alias, new LogCallback("removeAlias"));
        }
    }

    /**
     * 解绑推送账号
     */
    public static void aliPushUnbindAccount() {
        CloudPushService pushService = getPushService();
        if (pushService != null) {
            pushService.unbindAccount(new LogCallback("unbindAccount"));
        }
    }

    /**
     * 清除推送通知
     */
    public static void clearAliPushNotifications() {
        CloudPushService pushService = getPushService();
        if (pushService != null) {
            pushService.clearNotifications();
        }
    }

    /**
     * Null until initSDK has run in this process (the agreement was accepted on an earlier start).
     */
    private static CloudPushService getPushService() {
        return PushServiceFactory.getCloudPushService();
    }

    /**
     * Push SDK results are only logged; the SDK retries a failed register by itself.
     */
    private static class LogCallback implements CommonCallback {
        /**
         * Names the operation in each log line, as in "bindAccount failed: " followed by the error
         * code and message.
         */
        private final String mAction;

        LogCallback(String action) {
            this.mAction = action;
        }

        @Override
        public void onSuccess(String response) {
            LogUtils.d(TAG, mAction + " success: " + response);
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            LogUtils.e(TAG, mAction + " failed: " + errorCode + " " + errorMessage);
        }
    }
}
