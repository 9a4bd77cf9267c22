/*
 * Reports a device as rooted when its build tags contain test-keys or when any listed su binary or
 * superuser package exists on disk; the first positive check ends the search.
 */
package com.galnelor.doc.util;

import android.os.Build;

import java.io.File;

/**
 * Root 检测
 */
public class CheckRootUtils {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su",
            "/vendor/bin/su", "/system/app/Superuser.apk", "/system/app/SuperSU.apk"
    };

    private CheckRootUtils() {
    }

    /**
     * 设备是否已 Root：测试签名的系统或存在 su / Superuser
     */
    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        // Build.TAGS can be null, so it is checked before contains.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            // Only existence is tested; the file is never run or read.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
