/*
 * Vertical layout holding an EditText and a counter that shows the typed length over a limit. The
 * limit comes from android:maxLength (500 when absent) and is enforced by a LengthFilter; the
 * counter refreshes after every edit and whenever the limit changes.
 */
package com.galnelor.doc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelor.doc.R;

/**
 * 带字数统计（已输入/上限）的输入框；布局中可用 android:hint 和 android:maxLength
 */
public class EditTextCountView extends LinearLayout {
    private static final int DEFAULT_MAX_LENGTH = 500;
    private final EditText mEtContent;
    private final TextView mTvCount;
    private int mMaxLength = DEFAULT_MAX_LENGTH;

    public EditTextCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_edit_text_count, this, true);
        mEtContent = findViewById(R.id.widget_et_count_content);
        mTvCount = findViewById(R.id.widget_tv_count);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.maxLength});
        // 数组须按属性 id 升序：hint 在 maxLength 之前
        CharSequence hint = a.getText(0);
        int maxLength = a.getInt(1, DEFAULT_MAX_LENGTH);
        // recycle hands the TypedArray back, so it must not be read after this point.
        a.recycle();
        if (hint != null) {
            mEtContent.setHint(hint);
        }
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Runs after the watcher is attached; it applies the layout's limit, trims any text and
        // writes the first counter value, such as 0/500.
        setLength(maxLength);
    }

    private void updateCount() {
        mTvCount.setText(mEtContent.length() + "/" + mMaxLength);
    }

    /** 当前输入的文字 */
    public String getText() {
        return mEtContent.getText().toString();
    }

    /** 设置文字（超过上限的部分截掉），光标放到末尾 */
    public void setEtText(String text) {
        mEtContent.setText(text == null ? "" : text);
        // The text is capped by the LengthFilter that setLength installs, and the cursor goes to
        // the end.
        mEtContent.setSelection(mEtContent.length());
    }

    /** 在末尾追加文字 */
    public void appendEtText(String text) {
        if (text == null) {
            return;
        }
        mEtContent.append(text);
        mEtContent.setSelection(mEtContent.length());
    }

    /** 设置字数上限，已有文字超出时截掉 */
    public void setLength(int max) {
        mMaxLength = max;
        // The new filter only limits later edits and does not cut text already present, hence the
        // explicit trim below.
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        if (mEtContent.length() > max) {
            // Example: with 120 characters and a new limit of 100, the first 100 are kept, the
            // cursor sits at 100 and the counter reads 100/100.
            mEtContent.setText(mEtContent.getText().subSequence(0, max));
            mEtContent.setSelection(max);
        }
        updateCount();
    }
}
