/*
 * Colors the status bar or lets content draw under it, using Window APIs available from Lollipop;
 * setColor and setTranslucentForImageView do nothing on older versions. Both switch the window to
 * drawing its own bar background and clear the translucent-status flag before setting a color.
 */
package com.galnelor.doc.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色与透明
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * 设置状态栏颜色，alpha（0-255）为叠加在颜色上的黑色透明度
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window ignores setStatusBarColor, and a
        // leftover FLAG_TRANSLUCENT_STATUS would keep the system's own translucent overlay.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(calculateStatusColor(color, alpha));
    }

    /**
     * 图片延伸到状态栏下，状态栏为 alpha 透明度的黑色；needOffsetView 下移状态栏高度
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Layout-fullscreen lets content start at the very top behind the status bar; OR-ing keeps
        // the existing visibility flags.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Black at the given alpha: 0 gives a fully transparent bar, 255 an opaque black one.
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        if (needOffsetView != null) {
            ViewGroup.LayoutParams lp = needOffsetView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                // Adds to the current margin, so it is meant to be called once per view.
                ((ViewGroup.MarginLayoutParams) lp).topMargin += getStatusBarHeight(activity);
                needOffsetView.setLayoutParams(lp);
            }
        }
    }

    /**
     * 用于内含 Fragment 的页面：内容根布局不再预留状态栏空间，其余同 setTranslucentForImageView
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int alpha, View needOffsetView) {
        setTranslucentForImageView(activity, alpha, needOffsetView);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            // Clearing fitsSystemWindows on the content root stops it from padding itself below
            // the status bar, so the image can reach the top.
            content.getChildAt(0).setFitsSystemWindows(false);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform dimension resource is not found.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    private static int calculateStatusColor(int color, int alpha) {
        // An alpha of 0 or less returns the color unchanged, its own alpha included.
        if (alpha <= 0) {
            return color;
        }
        // Darkens each channel by 1 - alpha/255 with rounding and forces full opacity; e.g.
        // 0xFF3366CC (51, 102, 204) with alpha 51 gives factor 0.8 and channels 41, 82, 163.
        float a = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
