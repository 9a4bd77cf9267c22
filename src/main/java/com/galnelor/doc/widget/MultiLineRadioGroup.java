/*
 * Makes RadioButtons at any depth below this LinearLayout mutually exclusive. Each direct child is
 * walked when added, and every RadioButton found gets one shared listener; when a button becomes
 * checked, that listener walks the whole tree and unchecks all the others, and the checked id is
 * found by another depth-first walk.
 */
package com.galnelor.doc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可多行排列的单选组：子布局里任意层级的 RadioButton 互斥选中
 */
public class MultiLineRadioGroup extends LinearLayout {
    private final CompoundButton.OnCheckedChangeListener mCheckedListener = (button, isChecked) -> {
        if (isChecked) {
            // Unchecking the others fires this listener with isChecked false, which does nothing,
            // so the walk does not recurse.
            uncheckOthers(this, button);
        }
    };

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 加入的子视图（连同其中已有的 RadioButton）纳入互斥 */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Binds only the buttons present when a direct child is added, not buttons placed later
        // inside a nested group, and it replaces any listener already on those buttons.
        bindRadioButtons(child);
    }

    private void bindRadioButtons(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(mCheckedListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindRadioButtons(group.getChildAt(i));
            }
        }
    }

    private void uncheckOthers(View view, CompoundButton checked) {
        if (view instanceof RadioButton) {
            if (view != checked && ((RadioButton) view).isChecked()) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), checked);
            }
        }
    }

    /** 选中的 RadioButton 的 id，没有选中时为 -1 */
    public int getCheckedRadioButtonId() {
        RadioButton checked = findChecked(this);
        // Reports the first checked button in depth-first child order.
        return checked == null ? View.NO_ID : checked.getId();
    }

    private RadioButton findChecked(View view) {
        if (view instanceof RadioButton) {
            return ((RadioButton) view).isChecked() ? (RadioButton) view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton found = findChecked(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
