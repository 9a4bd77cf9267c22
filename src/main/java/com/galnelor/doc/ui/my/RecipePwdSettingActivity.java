/*
 * Lets a doctor set a four-digit prescribing password. The main code view collects the digits, and
 * a confirm tap opens a dialog whose own code view takes an SMS verification code. When that code
 * is complete, the password is encrypted and sent with the code through OpPwdPresenter. Requesting
 * the SMS starts a one-second countdown that keeps the send link disabled. A successful save
 * closes the dialog, stops the countdown and, if asked, finishes the screen; the Butter Knife
 * binding wires the views and routes clicks to onViewClicked.
 */
package com.galnelor.doc.ui.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.entity.request.SaveOpPasswordReqParam;
import com.galnelor.doc.entity.response.GetDensityFreeRespEntity;
import com.galnelor.doc.interfaces.contract.OpPwdContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.OpPwdPresenter;
import com.galnelor.doc.util.EncryptionUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.widget.VerificationCodeView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 开方密码设置
 */
public class RecipePwdSettingActivity extends BaseMvpActivity<OpPwdPresenter> implements OpPwdContract.View {

    /**
     * Intent extra read in initData; when true, saveOpPasswordSuccess finishes the activity after
     * a successful save.
     */
    private static final String KEY_CLOSE_AFTER_SET = "CLOSE_AFTER_SET";//设置密码后自动finish
    TextView mTvTitle;
    VerificationCodeView mVerificationView;
    Button mBtnConfirm;
    private String mDocFlow;
    boolean mIsCloseAfterSet;
    /**
     * Created anew on every valid confirm tap; saveOpPasswordSuccess dismisses whichever one is
     * current.
     */
    private AlertDialog mInputDialog;
    /**
     * Send-SMS link inside the current dialog; the countdown rewrites its text and enabled state
     * on every tick.
     */
    private TextView mTvSendVerify;
    /**
     * Countdown timer cancelled by onVerifySendSuccess before restarting, by the dialog's cancel
     * listener, by saveOpPasswordSuccess and by onDestroy.
     */
    private Timer mTimer;
    /**
     * Seconds left, set from the reply in getOpPasswordSmsSuccess and decremented once per tick on
     * the UI thread.
     */
    private int mCountdownTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and the recent-apps
        // preview while the password is typed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * SecuritySettingActivity calls this with closeAfterSet false, so on that path the screen
     * stays open after saving.
     */
    public static void start(Context context, boolean closeAfterSet) {
        Intent starter = new Intent(context, RecipePwdSettingActivity.class);
        starter.putExtra(KEY_CLOSE_AFTER_SET, closeAfterSet);
        context.startActivity(starter);
    }

    @Override
    public OpPwdPresenter initPresenter() {
        return new OpPwdPresenter(this);
    }

    @Override
    public void initView() {
        mTvTitle.setText("开方密码");
        //打开输入键盘，提示输入
        Timer timer = new Timer();
        // Runs 200 ms later on the Timer's background thread, so the keyboard request comes after
        // the screen is set up rather than during initView.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(mVerificationView, 0);
                }
            }
        }, 200);
    }

    @Override
    public void initData() {
        super.initData();
        // Doctor id sent with both the SMS request and the save request.
        mDocFlow = AccountManager.getInstance().getDocFlow(this);
        mIsCloseAfterSet = getIntent().getBooleanExtra(KEY_CLOSE_AFTER_SET, false);
    }

    @Override
    public void initListener() {
        super.initListener();
        mVerificationView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                //输入完成后，关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(mVerificationView.getWindowToken(), 0); //隐藏键盘
                }
            }
        });
    }

    /**
     * Click handler attached by RecipePwdSettingActivity_ViewBinding for the back button and the
     * confirm button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_confirm:
                String pwd = mVerificationView.getResult();
                // Only exactly four characters pass; three digits, for example, show a toast and
                // open no dialog.
                if (pwd.length() != 4) {
                    toast("请输入4位密码");
                    return;
                }
                // A fresh dialog and inflated layout on each tap, so the listeners below capture
                // this dialog's own views.
                mInputDialog = new AlertDialog.Builder(RecipePwdSettingActivity.this).create();
                View llBaseDialog = View.inflate(RecipePwdSettingActivity.this, R.layout.view_virify_code_dialog, null);
                mTvSendVerify = (TextView) llBaseDialog.findViewById(R.id.tv_send_verify);
                mTvSendVerify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The presenter's reply arrives in getOpPasswordSmsSuccess, which starts
                        // the countdown.
                        mPresenter.getOpPasswordSms(mDocFlow);
                    }
                });
                VerificationCodeView verificationView = (VerificationCodeView) llBaseDialog.findViewById(R.id.verification_view);
                verificationView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
                    @Override
                    public void onComplete(String content) {
                        // Fires once the dialog's code view is complete; the password is read
                        // again from the main view, not from the pwd local, and is encrypted to
                        // Base64 before it goes into the request.
                        SaveOpPasswordReqParam req = new SaveOpPasswordReqParam();
                        req.setDoctorFlow(mDocFlow);
                        req.setVerifyCode(content);
                        String pwd = EncryptionUtils.encryptToBase64(mVerificationView.getResult(), "YOUR_16_CHAR_KEY");
                        req.setNewPassword(pwd);
                        mPresenter.saveOpPassword(req);
                    }
                });
                mInputDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Backing out of the dialog stops the countdown, so no further ticks write
                        // to its send link.
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                    }
                });
                // Outside taps are ignored; only back cancels the dialog, which triggers the
                // listener above.
                mInputDialog.setCanceledOnTouchOutside(false);
                mInputDialog.setView(llBaseDialog);
                mInputDialog.show();
                // The size is changed after show(), once the dialog window exists, so the dialog
                // wraps its content instead of keeping the default width.
                android.view.WindowManager.LayoutParams params = mInputDialog.getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.WRAP_CONTENT; //宽度，高度设为自适应
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                mInputDialog.getWindow().setAttributes(params);
                break;
        }
    }

    /**
     * Restarts the countdown; any older timer is cancelled first so two timers never tick the same
     * label.
     */
    private void onVerifySendSuccess() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // Ticks every 1000 ms starting immediately, and the work hops to the UI thread because it
        // touches views. With a countdown of 60, the first tick shows 60 and drops to 59, the tick
        // at 59 s shows 1 and drops to 0, and the tick at 60 s re-enables the link.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCountdownTime == 0) {
                            mTvSendVerify.setEnabled(true);
                            mTvSendVerify.setText("向注册手机号发送短信");
                            // Cancels the enclosing TimerTask, ending the ticks while the link
                            // stays enabled.
                            cancel();
                        } else {
                            mTvSendVerify.setText(String.format(ResUtils.getText(R.string.str_retry), mCountdownTime));
                            mTvSendVerify.setEnabled(false);
                            mCountdownTime--;
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so ticks do not post UI work for a destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recipe_pwd_setting;
    }

    /**
     * This callback, the password-check callback and both exemption callbacks from the shared
     * contract have no effect on this screen.
     */
    @Override
    public void judgeHasOpPasswordSuccess(int isHas, boolean canSms, boolean canResetPwd, int loseEffCiacityHour, String message) {

    }

    @Override
    public void getOpPasswordSmsSuccess(int countdownTime) {
        // Stored before onVerifySendSuccess reads it as the starting value.
        mCountdownTime = countdownTime;
        onVerifySendSuccess();
    }

    @Override
    public void verifyOpPasswordSuccess(boolean validPass, int loseEffCiacityHour) {
    }

    @Override
    public void saveOpPasswordSuccess() {
        // The null and showing checks keep dismiss away from a dialog that was never created or is
        // already closed.
        if (mInputDialog != null && mInputDialog.isShowing()) {
            mInputDialog.dismiss();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        toast("密码修改成功");
        // Finishes only when started with closeAfterSet true; otherwise the user stays on this
        // screen.
        if (mIsCloseAfterSet) {
            finish();
        }
    }

    @Override
    public void closeDensityFreeSuccess() {

    }

    @Override
    public void getDensityFreeSuccess(GetDensityFreeRespEntity densityFree) {

    }
}
