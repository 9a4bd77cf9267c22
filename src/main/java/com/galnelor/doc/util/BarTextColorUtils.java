/*
 * Switches an activity's status bar to dark icons and text where the platform supports it, and
 * reports the outcome as an integer code.
 */
package com.galnelor.doc.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏文字颜色
 */
public class BarTextColorUtils {

    private BarTextColorUtils() {
    }

    /**
     * 状态栏改为亮色模式（深色文字图标），Android 6.0 以上生效；返回 3 表示已设置，0 表示不支持
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        // ORs the flag in, so other system UI flags already set on the decor view are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return 3;
    }
}
