/*
 * Screen for changing the account's phone number: the user types a new number, requests an SMS
 * code for it, then submits both. Text watchers keep copies of the two inputs in fields and enable
 * the confirm button only while both have text. The presenter receives request objects built here
 * and calls back sendVerifySuccess, startTimer and modifySuccess. On success the new number is
 * saved locally, an event is posted and the screen closes.
 */
package com.galnelor.doc.ui.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.UpdatePhoneReqParam;
import com.galnelor.doc.entity.request.VerifyReqParam;
import com.galnelor.doc.interfaces.contract.ModifyPhoneContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.ModifyPhonePresenter;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.ValidateUtils;
import com.galnelor.doc.widget.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改手机号码
 */
public class ModifyPhoneActivity extends BaseMvpActivity<ModifyPhonePresenter> implements ModifyPhoneContract.View {
    TextView mTvTitle;
    TextView mTvPhoneNumber;
    ClearEditText mEtVerify;
    // 发送短信验证码
    Button mBtnSendMessageVerifyCode;
    ClearEditText mEtNewPhone;
    Button mBtnConfirm;
    /**
     * Latest text of the code and new-number fields, refreshed on every edit by the watchers in
     * initListener; both stay null until the user types.
     */
    private String mVerifyCode;
    private String mNewPhone;
    /**
     * Resend countdown timer and its remaining seconds; see startTimer.
     */
    private Timer mTimer;
    private int mCountDownTime;

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
    }

    @Override
    public ModifyPhonePresenter initPresenter() {
        return new ModifyPhonePresenter(this);
    }

    @Override
    public void initView() {
        mTvTitle.setText("修改手机号");
        // Starts disabled because both inputs are empty; the watchers enable it once each has
        // text.
        mBtnConfirm.setEnabled(false);
    }

    @Override
    public void initData() {
        super.initData();
        String doctorPhone = AccountManager.getInstance().getUserInfo(this).getDoctorPhone();
        mTvPhoneNumber.setText("原手机号：" + StringUtils.strSafe(doctorPhone));
    }

    @Override
    public void initListener() {
        // 监听验证码
        mEtVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit refreshes both the copy and the button, so clearing either field
                // disables confirm again.
                mVerifyCode = s.toString();
                mBtnConfirm.setEnabled(isBtnConfirmEnable());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 监听手机号
        mEtNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mNewPhone = s.toString();
                mBtnConfirm.setEnabled(isBtnConfirmEnable());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private boolean isBtnConfirmEnable() {
        // Example: code "1234" with an empty number gives false; typing one digit into the number
        // field makes it true.
        return StringUtils.isNotEmpty(mVerifyCode) && StringUtils.isNotEmpty(mNewPhone);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_confirm:
                modifyPhone();
                break;
            case R.id.btn_send_message_verify_code:
                sendMessageVerifyCode();
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendMessageVerifyCode() {
        // The code is sent to the new number, so it must be present and pass
        // ValidateUtils.isMobile before any request; each failure shows its own toast and stops.
        if (TextUtils.isEmpty(mNewPhone)) {
            toast(ResUtils.getText(R.string.str_input_mobile));
            return;
        }
        if (!ValidateUtils.isMobile(mNewPhone)) {
            toast(ResUtils.getText(R.string.str_input_valid_mobile));
            return;
        }
        // The request carries the new number, not the current one, so the code proves access to
        // the number being switched to.
        VerifyReqParam param = new VerifyReqParam(mNewPhone, "UpdatePhone");
        mPresenter.sendVerify(param);
    }

    @Override
    public void sendVerifySuccess() {
        // Disables the send button; once startTimer runs, its ticks keep it disabled until the
        // countdown ends.
        mBtnSendMessageVerifyCode.setEnabled(false);
    }

    @Override
    public void startTimer(final int time) {
        // Example with time 60: the first tick shows 60 at once, later ticks count down once a
        // second, and the tick that reads 0 re-enables the button, restores 60 and stops the task.
        mCountDownTime = time;
        // A running countdown is cancelled first, so only one Timer decrements the shared counter.
        if (mTimer != null)
            mTimer.cancel();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // Ticks arrive on the Timer's thread, so the view update is posted to the
                // application handler.
                MyApplication.getMyAppHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCountDownTime == 0) {
                            mBtnSendMessageVerifyCode.setEnabled(true);
                            mBtnSendMessageVerifyCode.setText(ResUtils.getText(R.string.str_re_get_verify));
                            mCountDownTime = time;
                            // Only this task stops here; the Timer itself stays in mTimer until
                            // the next startTimer call or onDestroy cancels it.
                            cancel();
                        } else {
                            mBtnSendMessageVerifyCode.setText(String.format(ResUtils.getText(R.string.str_retry), mCountDownTime));
                            mBtnSendMessageVerifyCode.setEnabled(false);
                            mCountDownTime--;
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * 确认修改手机号码
     */
    private void modifyPhone() {
        // Only the code is checked here; the confirm button's enable rule already requires text in
        // both fields.
        if (TextUtils.isEmpty(mVerifyCode)) {
            toast(ResUtils.getText(R.string.str_input_verify));
            return;
        }
        String docFlow = AccountManager.getInstance().getDocFlow(this);
        // The account's flow id is sent together with the typed new number and the code.
        UpdatePhoneReqParam param = new UpdatePhoneReqParam(docFlow, mNewPhone, mVerifyCode);
        mPresenter.modifyPhone(param);
    }

    @Override
    public void modifySuccess(String newPhone) {
        toast("修改成功");
        // Stores the number the presenter passes back in the local account record before the
        // screen closes.
        AccountManager.getInstance().savePhone(this, newPhone);
        // Posts code 65282 through EventBusUtils so screens registered for events can react; their
        // receivers must check this same value.
        EventBusUtils.sendEvent(new BaseEvent<>(65282));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here ends the Timer's thread, which the tick in startTimer leaves running.
        if (mTimer != null)
            mTimer.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }
}
