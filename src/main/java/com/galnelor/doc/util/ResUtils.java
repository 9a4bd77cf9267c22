/*
 * Looks up strings, colors and drawables through the object returned by
 * MyApplication.getApplication, so callers need no Context; every call depends on that returning a
 * usable Context.
 */
package com.galnelor.doc.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.galnelor.doc.common.MyApplication;

/**
 * 通过应用上下文获取资源
 */
public class ResUtils {

    private ResUtils() {
    }

    /**
     * 获取字符串
     */
    public static String getText(int resId) {
        return MyApplication.getApplication().getResources().getString(resId);
    }

    /**
     * 获取颜色值
     */
    public static int getColor(int resId) {
        return ContextCompat.getColor(MyApplication.getApplication(), resId);
    }

    /**
     * 获取图片
     */
    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(MyApplication.getApplication(), resId);
    }
}
