/*
 * Dialog in the WidgetBottomDialog style that holds a view supplied by the caller, pinned to the
 * bottom of the window at full width and content height.
 */
package com.galnelor.doc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.galnelor.doc.R;

/**
 * 从底部弹出、铺满宽度的弹框，内容由调用方传入
 */
public class BottomDialog extends Dialog {
    private boolean mIsCancelable = true;
    private boolean mIsCanceledOnTouchOutside = true;

    public BottomDialog(Context context, View contentView) {
        super(context, R.style.WidgetBottomDialog);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Both flags start true, so the back key and outside taps dismiss the dialog until the
        // setters turn them off.
        setCancelable(mIsCancelable);
        setCanceledOnTouchOutside(mIsCanceledOnTouchOutside);
    }

    /** 是否允许返回键关闭 */
    public void setmIsCancelable(boolean cancelable) {
        // The fields only mirror the values passed on to Dialog; nothing in this class reads them
        // after the constructor.
        mIsCancelable = cancelable;
        setCancelable(cancelable);
    }

    /** 是否允许点击外部关闭 */
    public void setmIsCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mIsCanceledOnTouchOutside = canceledOnTouchOutside;
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
}
