/*
 * Lazily created singleton that runs runtime permission requests through the AndPermission
 * library. A full grant reaches the caller's listener together with the request code, while a
 * denial only shows a short toast and never reaches the listener.
 */
package com.galnelor.doc.util;

import android.content.Context;

import com.galnelor.doc.interfaces.OnPermissionListener;
import com.yanzhenjie.permission.AndPermission;

/**
 * 运行时权限申请（AndPermission）
 */
public class PermissionUtils {

    private static volatile PermissionUtils mInstance;

    private PermissionUtils() {
    }

    /**
     * 获取单例
     */
    public static PermissionUtils getInstance() {
        // Double-checked locking; the volatile field makes the fully constructed instance visible
        // to other threads.
        if (mInstance == null) {
            synchronized (PermissionUtils.class) {
                if (mInstance == null) {
                    mInstance = new PermissionUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 申请权限，全部授予后回调 listener；被拒绝时提示
     */
    public void request(Context context, OnPermissionListener listener, int requestCode, String... permissions) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(granted -> {
                    if (listener != null) {
                        listener.onActionGranted(granted, requestCode);
                    }
                })
                .onDenied(denied -> ToastUtils.showShort("权限被拒绝，无法使用该功能"))
                .start();
    }
}
