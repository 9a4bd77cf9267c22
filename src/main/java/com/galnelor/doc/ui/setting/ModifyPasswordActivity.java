/*
 * Screen where the signed-in user sets a new password, using a code sent to the phone number shown
 * on screen. Taps on the send and submit buttons go to the presenter, which reads the account flow
 * id, phone, code and new password back through the getters. The presenter calls setTimer to run
 * the resend countdown and modifySuccess when the change is accepted. A new password that fails
 * the strength check is cleared as soon as its field loses focus. After success the session is
 * dropped and the login screen opens, so the user signs in again with the new password.
 */
package com.galnelor.doc.ui.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.interfaces.contract.ModifyPasswordContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.ModifyPasswordPresenter;
import com.galnelor.doc.ui.login.VerifyLoginActivity;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.ValidateUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseMvpActivity<ModifyPasswordContract.Presenter> implements ModifyPasswordContract.View {
    TextView tvTitle;
    TextView tvPhone;
    EditText etVerify;
    EditText etNewPwd;
    Button btnSendVerify;
    /**
     * Countdown timer for the resend button; it is replaced on each setTimer call and cancelled in
     * onDestroy, so no ticks reach a destroyed screen.
     */
    private Timer mTimer;
    /**
     * Seconds left in the current countdown, shared by setTimer and its ticks.
     */
    private int time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while codes and
        // passwords are typed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its thread no longer posts updates to views of a finished
        // activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        tvTitle.setText(ResUtils.getText(R.string.str_modify_pwd));
        etNewPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when focus leaves a non-empty field; a value that fails
                // ValidateUtils.isHightSafePassword is cleared and a warning shown, so the
                // presenter never reads that value.
                if (!hasFocus && !StringUtils.isEmpty(getNewPassword())) {
                    if (TextUtils.isEmpty(getNewPassword()) || !ValidateUtils.isHightSafePassword(getNewPassword())) {
                        toast(getString(R.string.str_input_pwd_danger));
                        etNewPwd.setText("");
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // getMobile later reads this text back, so the code goes to the number stored for the
        // account.
        tvPhone.setText(AccountManager.getInstance().getUserInfo(this).getDoctorPhone());
    }

    @Override
    public ModifyPasswordContract.Presenter initPresenter() {
        return new ModifyPasswordPresenter(this);
    }

    /**
     * Back closes the screen; the other two buttons hand off to the presenter, which pulls its
     * inputs through the getters below.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_send_verify:
                mPresenter.sendVerify();
                break;
            case R.id.btn_modify_password:
                mPresenter.modifyPassword();
                break;
        }
    }

    @Override
    public String getDoctorFlow() {
        return AccountManager.getInstance().getUserInfo(this).getDoctorFlow();
    }

    @Override
    public String getMobile() {
        // Reads the displayed text rather than the account store, so it matches what the user
        // sees.
        return StringUtils.getTextView(tvPhone);
    }

    @Override
    public String getVerifyCode() {
        return StringUtils.getEditText(etVerify);
    }

    @Override
    public String getNewPassword() {
        return StringUtils.getEditText(etNewPwd);
    }

    @Override
    public void setTimer(final int sTime) {
        // Example with sTime 60: the first tick runs at once, shows 60 and disables the button;
        // each later tick, one second apart, counts down; the tick at 60 seconds finds 0,
        // re-enables the button and stops.
        time = sTime;
        // Any running countdown is cancelled first, so two timers never decrement the same
        // counter.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The local reference lets a tick cancel its own Timer even after a later call has put a
        // new one in mTimer.
        final Timer timer = new Timer();
        mTimer = timer;
        mTimer.schedule(new TimerTask() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // Ticks run on the Timer's thread, so the button update is posted to the
                // application handler rather than done here.
                MyApplication.getMyAppHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (time == 0) {
                            btnSendVerify.setEnabled(true);
                            btnSendVerify.setText(ResUtils.getText(R.string.str_re_get_verify));
                            // Restores the starting value so the next countdown begins from the
                            // full duration.
                            time = sTime;
                            // This is TimerTask.cancel(): it stops further ticks of this task.
                            // The Timer is cancelled as well so its thread ends.
                            cancel();
                            timer.cancel();
                        } else {
                            btnSendVerify.setText(String.format(ResUtils.getText(R.string.str_retry), time));
                            btnSendVerify.setEnabled(false);
                            time--;
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    public void modifySuccess() {
        // Logs out before the login screen opens; finish then removes this screen from the back
        // stack.
        AccountManager.getInstance().logout(this);
        launchActivity(VerifyLoginActivity.class);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }
}
