/*
 * Popup that is not focusable, sized to wrap its content, with a transparent background, and
 * neither touchable nor outside-touchable, so touches reach the window beneath while it shows.
 */
package com.galnelor.doc.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 只用于展示的浮层（如录音提示），不抢焦点、不拦截触摸，按住说话的手势不受影响
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(Context context, View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(false);
        setOutsideTouchable(false);
    }
}
