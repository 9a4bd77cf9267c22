/*
 * TextView helpers that set a sized left icon while keeping the other compound drawables, and
 * build a "key：value" text with the key colored through SpanStringUtils.
 */
package com.galnelor.doc.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.galnelor.doc.R;

/**
 * TextView 相关工具
 */
public class TextViewUtils {

    private TextViewUtils() {
    }

    /**
     * 设置指定像素大小的左侧图标
     */
    public static void drawableLeft(TextView tv, int size, int drawableRes) {
        Drawable drawable = ResUtils.getDrawable(drawableRes);
        if (drawable != null) {
            // setCompoundDrawables needs bounds already set, so they are fixed here to size by
            // size pixels.
            drawable.setBounds(0, 0, size, size);
        }
        Drawable[] drawables = tv.getCompoundDrawables();
        tv.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 生成“键：值”样式文字，键为灰色
     */
    public static SpannableStringBuilder getKeyValueInfoSpan(Context context, String key, String value) {
        // The empty first segment is skipped by create, so the gray color lands on the appended
        // key segment, which is the last one at that point.
        return SpanStringUtils.getBuilder("")
                .append(context, StringUtils.strSafe(key) + "：")
                .setForegroundColor(ResUtils.getColor(R.color.color_light_font))
                .append(context, StringUtils.strSafe(value))
                .create(context);
    }
}
