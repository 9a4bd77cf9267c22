/*
 * Shows a single-choice dialog of the two localized sex labels, preselects the one equal to the
 * current text, and hands the tapped label back through OnPickListener.
 */
package com.galnelor.doc.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.galnelor.doc.R;

/**
 * 选择器对话框
 */
public class PickerUtils {

    private PickerUtils() {
    }

    /**
     * 选择结果回调
     */
    public interface OnPickListener {
        void onPick(String value);
    }

    /**
     * 性别单选框，预选当前值，点击后回调选中的文字
     */
    public static void selectSex(Context context, String current, OnPickListener l) {
        final String[] items = {ResUtils.getText(R.string.str_man), ResUtils.getText(R.string.str_woman)};
        // Stays -1 when current matches neither label, null included, which shows the list with
        // nothing checked.
        int checked = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(current)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(ResUtils.getText(R.string.str_select_sex))
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    // Dismissed on the first tap, so picking one item closes the dialog.
                    dialog.dismiss();
                    if (l != null) {
                        l.onPick(items[which]);
                    }
                })
                .setNegativeButton(ResUtils.getText(R.string.str_cancel), null)
                .show();
    }
}
