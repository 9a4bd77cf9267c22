/*
 * Dialog that only applies the WidgetAnimDialog style and shows the view the caller passes in.
 */
package com.galnelor.doc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.galnelor.doc.R;

/**
 * 居中显示、缩放淡入淡出的弹框，内容由调用方传入
 */
public class CommonAnimDialog extends Dialog {

    public CommonAnimDialog(Context context, View contentView) {
        super(context, R.style.WidgetAnimDialog);
        setContentView(contentView);
    }
}
