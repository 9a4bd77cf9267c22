/*
 * Dialog in the WidgetLoadingDialog style showing the widget_loading_dialog layout, whose text
 * view setMessage updates.
 */
package com.galnelor.doc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnelor.doc.R;

/**
 * 加载中弹框：转圈加提示文字
 */
public class LoadingDialog extends Dialog {
    private final TextView mTvMessage;

    public LoadingDialog(Context context) {
        super(context, R.style.WidgetLoadingDialog);
        View view = View.inflate(context, R.layout.widget_loading_dialog, null);
        mTvMessage = view.findViewById(R.id.widget_tv_loading);
        setContentView(view);
        // Outside taps don't dismiss it, but the back key still cancels it because a Dialog is
        // cancelable by default.
        setCanceledOnTouchOutside(false);
    }

    /** 设置提示文字 */
    public void setMessage(String msg) {
        mTvMessage.setText(msg);
    }
}
