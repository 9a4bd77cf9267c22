/*
 * Applies the user's font scale factor from AccountManager to a TextView, either multiplying its
 * current pixel size or scaling a given sp base size.
 */
package com.galnelor.doc.util;

import android.util.TypedValue;
import android.widget.TextView;

import com.galnelor.doc.manager.AccountManager;

/**
 * 按用户设置的字体倍数调整文字大小
 */
public class TextSizeUtils {

    private TextSizeUtils() {
    }

    /**
     * 按倍数放大当前字号（与 BaseActivity.setTextSize 相同，重复调用会叠加）
     */
    public static void setTextSize(TextView tv) {
        float textScalaSize = AccountManager.getInstance().getTextScalaSize();
        // The current size is the base, so two calls with factor 1.2 give 1.44 times the original.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * textScalaSize);
    }

    /**
     * 以 sp 为基准字号再按倍数放大
     */
    public static void setTextSize(TextView tv, int sp) {
        float textScalaSize = AccountManager.getInstance().getTextScalaSize();
        // Starts from a fixed sp value, so repeated calls give the same size.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp * textScalaSize);
    }
}
