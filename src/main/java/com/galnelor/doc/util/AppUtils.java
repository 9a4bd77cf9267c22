/*
 * Device and app helpers that each read platform state on their own: proxy detection, the version
 * name, a per-device identifier with a stored fallback, a running-service check, and a one-shot
 * vibration. Only getUniqueId keeps state, a generated id persisted through PreferencesUtils and
 * reused on later calls.
 */
package com.galnelor.doc.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;

import com.galnelor.doc.common.MyApplication;

import java.util.List;
import java.util.UUID;

/**
 * 应用与设备相关工具
 */
public class AppUtils {

    private static final String KEY_UNIQUE_ID = "deviceUniqueId";
    /**
     * 部分设备共用的无效 ANDROID_ID
     */
    private static final String INVALID_ANDROID_ID = "9774d56d682e549c";

    private AppUtils() {
    }

    /**
     * 当前网络是否设置了代理
     */
    public static boolean isWifiProxy(Context context) {
        // These defaults mean "no proxy": a null host or a port of -1 makes the final check false.
        String host = null;
        int port = -1;
        // ConnectivityManager.getDefaultProxy exists from API 23, so older devices go straight to
        // the system properties.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            ProxyInfo proxyInfo = cm == null ? null : cm.getDefaultProxy();
            if (proxyInfo != null) {
                host = proxyInfo.getHost();
                port = proxyInfo.getPort();
            }
        }
        // Reached when the platform reported no proxy host, which includes every pre-M device.
        if (StringUtils.isEmpty(host)) {
            host = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            try {
                // A missing port property becomes -1, and a non-numeric one is caught below. For
                // example, a host property with no port property still yields false.
                port = Integer.parseInt(portStr != null ? portStr : "-1");
            } catch (NumberFormatException e) {
                port = -1;
            }
        }
        return StringUtils.isNotEmpty(host) && port != -1;
    }

    /**
     * 版本名
     */
    public static String getVerName(Context context) {
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return StringUtils.strSafe(name);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 设备唯一标识（ANDROID_ID，无效时使用首次生成并保存的 UUID），用作推送别名
     */
    public static String getUniqueId() {
        Context context = MyApplication.getApplication();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID is used when it is present and not the shared value, so most devices never
        // touch preferences.
        if (StringUtils.isNotEmpty(androidId) && !INVALID_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        String saved = (String) PreferencesUtils.get(context, KEY_UNIQUE_ID, "");
        if (StringUtils.isEmpty(saved)) {
            // The fallback is a random UUID with its dashes removed, 32 hex characters. It is
            // stored so later calls return the same string instead of a new one.
            saved = UUID.randomUUID().toString().replace("-", "");
            PreferencesUtils.put(context, KEY_UNIQUE_ID, saved);
        }
        return saved;
    }

    /**
     * 指定类名的服务是否在运行
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        android.app.ActivityManager am = (android.app.ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service; the match is on the exact fully
        // qualified class name.
        List<android.app.ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (android.app.ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 振动提示（需要 VIBRATE 权限）
     */
    @SuppressWarnings("deprecation")
    public static void vibratorTip(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            // VibrationEffect exists from API 26; older releases use the deprecated duration
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(millis);
            }
        } catch (SecurityException e) {
            // Reached when the VIBRATE permission is missing; the tip is skipped and logged
            // instead of crashing.
            LogUtils.e("AppUtils", "vibrate: " + e.getMessage());
        }
    }
}
