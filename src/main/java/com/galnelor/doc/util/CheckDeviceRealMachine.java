/*
 * Decides whether the app runs on an emulator by combining three independent signals: Build
 * property strings, the kernel qemu system property, and the presence of known emulator device
 * files. The checks short-circuit in that order, so the cheap string tests run before any file
 * system access.
 */
package com.galnelor.doc.util;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 模拟器检测：verify 返回 true 表示当前设备是模拟器（SplashActivity 据此提示）
 */
public class CheckDeviceRealMachine {

    /**
     * The existence of any one of these paths is enough for hasQemuFiles to report an emulator.
     */
    private static final String[] QEMU_FILES = {
            "/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props", "/dev/goldfish_pipe"
    };

    private CheckDeviceRealMachine() {
    }

    /**
     * 是否为模拟器
     */
    public static boolean verify(Context context) {
        // The context argument is not used. The property check counts only when the value is
        // exactly "1".
        return hasEmulatorBuild() || "1".equals(getSystemProperty("ro.kernel.qemu")) || hasQemuFiles();
    }

    private static boolean hasEmulatorBuild() {
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String product = lower(Build.PRODUCT);
        String hardware = lower(Build.HARDWARE);
        String brand = lower(Build.BRAND);
        String device = lower(Build.DEVICE);
        // Every field has been lower-cased, so the literals must stay lower case; for example, the
        // model "Android SDK built for x86" matches through "android sdk built for". The generic
        // brand test counts only when the device also starts with generic.
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator") || fingerprint.contains("vbox")
                || model.contains("google_sdk") || model.contains("emulator")
                || model.contains("android sdk built for") || model.startsWith("sdk_gphone")
                || lower(Build.MANUFACTURER).contains("genymotion")
                || (brand.startsWith("generic") && device.startsWith("generic"))
                || product.contains("sdk_gphone") || product.equals("sdk") || product.equals("google_sdk")
                || product.contains("emulator") || product.contains("simulator") || product.contains("vbox86p")
                || hardware.equals("goldfish") || hardware.equals("ranchu") || hardware.contains("vbox86");
    }

    private static boolean hasQemuFiles() {
        for (String path : QEMU_FILES) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. Any
            // failure returns an empty string, which is never "1" and so counts as not an
            // emulator.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }

    private static String lower(String s) {
        // Maps null Build fields to an empty string so the contains and startsWith calls cannot
        // throw.
        return s == null ? "" : s.toLowerCase();
    }
}
