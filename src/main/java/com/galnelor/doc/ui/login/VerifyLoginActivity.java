/*
 * Login screen with two modes, SMS code and username/password, plus an agreement checkbox whose
 * title links to an agreement page. mIsPwdLogin, set by switchLoginMode, decides which presenter
 * call the login button makes. The contract getters expose the typed inputs and the checkbox
 * state. setTimer runs the resend countdown on a background timer that posts to the main handler.
 * UrlPresenter fetches the agreement title in initData and the agreement page on a link tap;
 * getGreenType caches the title for the login check. loginSuccess stores the doctor, binds the
 * push account and alias, and opens the main screen.
 */
package com.galnelor.doc.ui.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.response.ChangeTokenRespEntity;
import com.galnelor.doc.entity.response.Doctor;
import com.galnelor.doc.entity.response.GreenTypeResp;
import com.galnelor.doc.interfaces.contract.LoginContract;
import com.galnelor.doc.interfaces.contract.UrlContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.LoginPresenter;
import com.galnelor.doc.presenter.UrlPresenter;
import com.galnelor.doc.ui.home.MainActivity;
import com.galnelor.doc.util.AppUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.SpanStringUtils;
import com.galnelor.doc.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录（验证码登录与账号密码登录）
 */
public class VerifyLoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View, UrlContract.View {
    /**
     * Set and cleared by VerifyLoginActivity_ViewBinding.
     */
    TextView tvTitle;
    TextView tvVerifyLogin;
    TextView tvPwdLogin;
    EditText etMobile;
    LinearLayout llVerify;
    EditText etVerify;
    Button btnSendVerify;
    LinearLayout llPwd;
    EditText etPwd;
    CheckBox cbAgreement;
    TextView tvAgreement;
    Button btnLogin;

    private UrlPresenter mUrlPresenter;
    /**
     * true 为账号密码登录，false 为验证码登录
     */
    private boolean mIsPwdLogin;
    /**
     * mTimer is non-null only while a countdown runs. time holds the seconds left and is changed
     * only inside the runnable posted to the main handler.
     */
    private Timer mTimer;
    private int time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 密码与验证码在屏幕上时禁止截屏和录屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_login;
    }

    @Override
    public void initView() {
        tvTitle.setText(ResUtils.getText(R.string.str_login_title));
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Shows a cached title at once. With nothing cached the empty title leaves only the
        // prefix, until getGreenType supplies one.
        GreenTypeResp cached = AccountManager.getInstance().getGreenType();
        setAgreementText(cached == null || cached.getAppYShrZhxy() == null
                ? "" : cached.getAppYShrZhxy().getGreenTypeTitle());
        // The screen always opens in SMS-code mode.
        switchLoginMode(false);
    }

    @Override
    public void initData() {
        // The same UrlPresenter instance serves this fetch and later taps on the agreement link.
        mUrlPresenter = new UrlPresenter(this);
        // 取协议标题；勾选协议的提示与协议链接都用到它
        mUrlPresenter.getUrl(this, UrlPresenter.ALL);
    }

    /**
     * 点击事件，由 VerifyLoginActivity_ViewBinding 绑定
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verify_login:
                switchLoginMode(false);
                break;
            case R.id.tv_pwd_login:
                switchLoginMode(true);
                break;
            case R.id.btn_send_verify:
                mPresenter.sendVerify();
                break;
            case R.id.btn_login:
                // The keyboard is hidden before the request starts.
                hideKeyboard(v);
                // Picks the login call from the mode stored by switchLoginMode.
                if (mIsPwdLogin) {
                    mPresenter.login();
                } else {
                    mPresenter.verifyLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 切换登录方式
     */
    private void switchLoginMode(boolean isPwdLogin) {
        // No input is cleared on a switch; etMobile is shared by both modes and only its hint
        // changes, so a typed value stays.
        mIsPwdLogin = isPwdLogin;
        llVerify.setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);
        llPwd.setVisibility(isPwdLogin ? View.VISIBLE : View.GONE);
        etMobile.setHint(ResUtils.getText(isPwdLogin ? R.string.str_input_username : R.string.str_input_mobile));
        // The active tab is drawn in the primary colour and the other in the mid font colour.
        tvVerifyLogin.setTextColor(ResUtils.getColor(isPwdLogin ? R.color.color_mid_font : R.color.colorPrimary));
        tvPwdLogin.setTextColor(ResUtils.getColor(isPwdLogin ? R.color.colorPrimary : R.color.color_mid_font));
    }

    /**
     * 协议文字：标题部分可点击，打开协议页面
     */
    private void setAgreementText(String title) {
        SpanStringUtils.Builder builder = SpanStringUtils.getBuilder("")
                .append(this, ResUtils.getText(R.string.str_login_agreement_prefix));
        // With an empty title only the prefix is shown and there is no link.
        if (StringUtils.isNotEmpty(title)) {
            // The title is wrapped in 《》, coloured and made clickable. Taps reach the span only
            // because initView set LinkMovementMethod on tvAgreement.
            builder.append(this, "《" + title + "》")
                    .setForegroundColor(ResUtils.getColor(R.color.colorPrimary))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            mUrlPresenter.getUrl(VerifyLoginActivity.this, UrlPresenter.appYShrZhxy);
                        }
                    });
        }
        tvAgreement.setText(builder.create(this));
    }

    @Override
    public void getGreenType(GreenTypeResp resp) {
        // 接口失败时 UrlPresenter 给出的默认标题不会被缓存；这里补存一份，
        // 否则 LoginPresenter 在未勾选协议时读取缓存会得到 null
        if (AccountManager.getInstance().getGreenType() == null) {
            AccountManager.getInstance().setGreenType(resp);
        }
        // Without the agreement entry the text already shown is kept.
        if (resp.getAppYShrZhxy() != null) {
            setAgreementText(resp.getAppYShrZhxy().getGreenTypeTitle());
        }
    }

    @Override
    public String getMobile() {
        return StringUtils.getEditText(etMobile);
    }

    @Override
    public String getPassword() {
        return StringUtils.getEditText(etPwd);
    }

    @Override
    public String getVerifyCode() {
        return StringUtils.getEditText(etVerify);
    }

    @Override
    public boolean getIsCheckAgreement() {
        return cbAgreement.isChecked();
    }

    /**
     * 验证码倒计时：每秒刷新一次按钮文字，结束后恢复可点击
     */
    @Override
    public void setTimer(final int sTime) {
        // Cancelling first means only one timer ever ticks; pressing send again restarts the count
        // from sTime.
        cancelTimer();
        time = sTime;
        mTimer = new Timer();
        // Delay 0 and period 1000 ms. For sTime 60, ticks at 0 to 59 s show 60 down to 1 with the
        // button disabled, and the tick at 60 s re-enables it and stops the timer.
        mTimer.schedule(new TimerTask() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so each view change is posted to the
                // main handler.
                MyApplication.getMyAppHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The field is null after the view binding is unbound; a tick landing then
                        // does nothing.
                        if (btnSendVerify == null) {
                            return;
                        }
                        if (time <= 0) {
                            btnSendVerify.setEnabled(true);
                            btnSendVerify.setText(ResUtils.getText(R.string.str_re_get_verify));
                            // Cancelling from inside the tick stops further runs and clears
                            // mTimer.
                            cancelTimer();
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

    /**
     * Does nothing when no timer exists, so it can be called repeatedly.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 登录成功：保存医生信息、绑定推送账号与设备别名（退出登录时解除），进入首页
     */
    @Override
    public void loginSuccess(Doctor entity) {
        // The doctor is saved before the push binding reads the doctor flow back through
        // AccountManager.
        AccountManager.getInstance().saveUserInfo(this, entity);
        MyApplication.aliPushBindAccount(AccountManager.getInstance().getDocFlow(this));
        MyApplication.aliPushAddAlias(AppUtils.getUniqueId());
        launchActivity(MainActivity.class);
        // Finishing keeps the back key from returning to the login screen.
        finish();
    }

    /**
     * 本页不刷新 token
     */
    @Override
    public void changeTokenError(int code) {

    }

    @Override
    public void changeTokenSuccess(ChangeTokenRespEntity entity) {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no more ticks are posted after the screen is gone.
        cancelTimer();
        super.onDestroy();
    }
}
