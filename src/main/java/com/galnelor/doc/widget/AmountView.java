/*
 * Quantity stepper whose minus button, plus button and editable box all feed one integer field,
 * mAmount, kept at or above a floor of 0 or 1 depending on mCanSetZero. The buttons, setmAmount
 * and setCanSetZero go through the clamp and rewrite the box, while typing only updates the field.
 */
package com.galnelor.doc.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galnelor.doc.R;

/**
 * 数量加减控件：“-”、数字、“+”，最小为 1（允许为 0 时最小为 0），可选是否允许直接输入
 */
public class AmountView extends LinearLayout {
    private int mAmount = 1;
    private boolean mCanSetZero;
    private final EditText mEtAmount;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_amount_view, this, true);
        mEtAmount = findViewById(R.id.widget_et_amount);
        findViewById(R.id.widget_btn_amount_decrease).setOnClickListener(v -> {
            // At the floor a minus tap does nothing, so with zero disallowed and an amount of 1
            // the value stays 1.
            if (mAmount > minAmount()) {
                setmAmount(mAmount - 1);
            }
        });
        findViewById(R.id.widget_btn_amount_increase).setOnClickListener(v -> setmAmount(mAmount + 1));
        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入为空或小于下限时按下限计
                int value;
                try {
                    value = Integer.parseInt(s.toString().trim());
                } catch (NumberFormatException e) {
                    value = minAmount();
                }
                // Writes the field directly instead of calling setmAmount, because setmAmount
                // rewrites the text and doing that inside afterTextChanged would fire this watcher
                // again; the box keeps what was typed, so typing 0 with zero disallowed stores 1
                // while 0 stays shown.
                mAmount = Math.max(minAmount(), value);
            }
        });
        // Puts the starting value of 1 into the box.
        showAmount();
    }

    private int minAmount() {
        return mCanSetZero ? 0 : 1;
    }

    private void showAmount() {
        String text = String.valueOf(mAmount);
        mEtAmount.setText(text);
        // Moves the cursor after the last digit so that further typing appends.
        mEtAmount.setSelection(text.length());
    }

    /** 当前数量 */
    public int getmAmount() {
        return mAmount;
    }

    /** 设置数量，小于下限时取下限 */
    public void setmAmount(int amount) {
        mAmount = Math.max(minAmount(), amount);
        showAmount();
    }

    /** 是否允许直接输入数字 */
    public void setCanInput(boolean canInput) {
        mEtAmount.setFocusable(canInput);
        mEtAmount.setFocusableInTouchMode(canInput);
        mEtAmount.setCursorVisible(canInput);
    }

    /** 是否允许数量为 0 */
    public void setCanSetZero(boolean canSetZero) {
        mCanSetZero = canSetZero;
        if (mAmount < minAmount()) {
            // Turning zero off while the amount is 0 raises it to 1 and refreshes the box; turning
            // zero on never changes the amount.
            setmAmount(minAmount());
        }
    }
}
