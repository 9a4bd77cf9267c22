/*
 * Thin static wrappers over android.util.Log for debug, error and info levels, with one fixed
 * default tag for the single-argument forms.
 */
package com.galnelor.doc.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "GalnelorDoc";

    private LogUtils() {
    }

    /**
     * 调试日志（默认标签）
     */
    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * 调试日志
     */
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * 错误日志
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 信息日志（默认标签）
     */
    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
