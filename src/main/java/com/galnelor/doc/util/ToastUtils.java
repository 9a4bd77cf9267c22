/*
 * Shows short toasts with the application context from any thread, posting to a main-looper
 * Handler when called off the main thread; null or empty messages are ignored.
 */
package com.galnelor.doc.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galnelor.doc.common.MyApplication;

/**
 * 吐司工具
 */
public class ToastUtils {

    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /**
     * 短时间提示（非主线程调用时切到主线程）
     */
    public static void showShort(String msg) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        // Comparing loopers tells whether the caller is already on the main thread, where the
        // toast can be shown directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
        } else {
            mHandler.post(() -> Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
