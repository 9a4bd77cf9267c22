/*
 * Converts density-independent pixels to whole pixels using the application's display metrics.
 */
package com.galnelor.doc.util;

import android.util.TypedValue;

import com.galnelor.doc.common.MyApplication;

/**
 * 屏幕尺寸换算
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * dp 转 px（按应用的屏幕密度）
     */
    public static int dp2px(float dp) {
        // dp is multiplied by the density and rounded: at density 1.5, 5dp is 7.5 and becomes 8px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                MyApplication.getApplication().getResources().getDisplayMetrics()));
    }
}
