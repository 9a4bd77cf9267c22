/*
 * Chooses at launch between showing the privacy agreement, refreshing the login token and going
 * straight on. If the agreement was accepted before, a logged-in user's token is exchanged through
 * the login presenter, and everyone else goes to startMain. Otherwise the URL presenter is asked
 * for data, and getGreenType shows a dialog that must be accepted or declined. startMain waits,
 * runs device checks, then opens the home or login screen. The login-form methods of
 * LoginContract.View return null or false or do nothing here. Only the token callbacks act.
 */
package com.galnelor.doc.ui.splash;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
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
import com.galnelor.doc.ui.login.VerifyLoginActivity;
import com.galnelor.doc.util.AppUtils;
import com.galnelor.doc.util.CheckDeviceRealMachine;
import com.galnelor.doc.util.CheckRootUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.SpanStringUtils;
import com.galnelor.doc.util.StatusBarUtils;

public class SplashActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View, UrlContract.View {

    /**
     * Created in initView after the brought-to-front check. It serves the first request and the
     * link taps inside the agreement dialog.
     */
    private UrlPresenter mUrlPresenter;

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // When this launch only brought an existing task forward, the splash closes at once and
        // the launch flow does not run again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        mUrlPresenter = new UrlPresenter(this);
        StatusBarUtils.setTranslucentForImageView(this, 0, null);
        // The accept button in the agreement dialog repeats this same login branch.
        if (AccountManager.getInstance().isPrivateAgreement()) {
            if (AccountManager.getInstance().isLogin(this)) {
                String docFlow = AccountManager.getInstance().getDocFlow(this);
                // The outcome returns through changeTokenSuccess or changeTokenError.
                mPresenter.changeToken(docFlow);
            } else {
                startMain();
            }
        } else {
            // Agreement not yet accepted. getGreenType is the UrlContract.View callback that then
            // builds the dialog from the response.
            mUrlPresenter.getUrl(this, UrlPresenter.ALL);
        }

    }


    @Override
    public void setTimer(int time) {

    }

    @Override
    public void changeTokenSuccess(ChangeTokenRespEntity entity) {
        // The new token is saved before startMain, which checks isLogin only after its delay.
        AccountManager.getInstance().saveToken(this, entity.getToken());
        startMain();
    }

    @Override
    public void changeTokenError(int code) {
        // A 401 stops here, with no navigation and the splash left open. Any other code, for
        // example 500, still goes on to startMain with the stored token unchanged.
        if (code != 401) {
            startMain();
        }
    }

    @Override
    public String getMobile() {
        return null;
    }

    @Override
    public String getVerifyCode() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public void loginSuccess(Doctor doctor) {

    }

    @Override
    public boolean getIsCheckAgreement() {
        return false;
    }

    @Override
    public void getGreenType(GreenTypeResp resp) {
        showPrivateAgreementDialog(resp);
    }

    private void showPrivateAgreementDialog(GreenTypeResp resp) {


        final View view = View.inflate(this, R.layout.view_dialog_private_agreement, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        // Without LinkMovementMethod, the clickable spans in tvContent would not get taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        tvContent.setText(getSpanInfo(resp));
        // Not cancelable, so back and outside taps cannot close it; only the two buttons end it.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .show();
        tvCancel.setOnClickListener(v -> {
            // Declining closes the splash without recording acceptance.
            finish();
        });
        tvOk.setOnClickListener(v -> {
            // Acceptance is recorded before the SDK is started, then the same branch as initView
            // runs.
            AccountManager.getInstance().setPrivateAgreement();
            alertDialog.dismiss();
            MyApplication.getApplication().initSDK();
            if (AccountManager.getInstance().isLogin(this)) {
                String docFlow = AccountManager.getInstance().getDocFlow(this);
                mPresenter.changeToken(docFlow);
            } else {
                startMain();
            }
        });
    }

    private SpannableStringBuilder getSpanInfo(GreenTypeResp resp) {
        // Text is a fixed intro, then the two agreement titles from resp, each in the primary
        // colour and tappable, then a closing line.
        return SpanStringUtils.getBuilder("")

                .append(this, "欢迎您使用示例健康中心互联网医院产品！为了您更加放心地使用，请您务必仔细阅读，充分理解协议中的条款内容后再点击同意，以便您能够更好地行使个人权利及保护个人信息。\n" +
                        "【请您注意】如果您不同意以下协议或其中任何条款约定，您可以点击不同意，暂停使用示例健康中心互联网医院的产品和服务。如果您点击同意即表示您已阅读并同意")
                .append(this, resp.getAppYhxy().getGreenTypeTitle())
                .setForegroundColor(ResUtils.getColor(R.color.colorPrimary))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // A tap asks the URL presenter for this agreement's address by key; the
                        // result arrives through the presenter's view callbacks.
                        mUrlPresenter.getUrl(SplashActivity.this, UrlPresenter.appYhxy);
                    }
                })
                .append(this,resp.getAppYsZhc().getGreenTypeTitle())
                .setForegroundColor(ResUtils.getColor(R.color.colorPrimary))
                .setClickSpan(new ClickableSpan(){
                    @Override
                    public void onClick(View widget) {
                        mUrlPresenter.getUrl(SplashActivity.this, UrlPresenter.appYsZhc);
                    }
                })
                .append(this, "并同意将您的服务信息上传至医疗监管平台。")
                .create(this);
    }

    /**
     * After 1800 ms, unless the screen is finishing by then, the checks run in this order: proxy,
     * root, emulator. The first one that hits shows a non-cancelable warning and returns without
     * navigating or finishing. The null button listener only dismisses the dialog.
     */
    private void startMain() {
        // The posted lambda holds this activity until it runs, which is why it checks isFinishing
        // first.
        MyApplication.getMyAppHandler().postDelayed(() -> {
                    // Back during the delay has closed this screen: start nothing from it.
                    if (isFinishing()) {
                        return;
                    }
                    if (AppUtils.isWifiProxy(this)) {
                        new AlertDialog.Builder(this).setCancelable(false).setTitle(ResUtils.getText(R.string.str_tip)).setMessage("检测到设备已开启网络代理模式，可能会导致用户隐私泄露，用户财产损失。请谨慎使用！")
                                .setPositiveButton(ResUtils.getText(R.string.str_confirm), null)
                                .show();
                        return;
                    }
                    if (CheckRootUtils.isDeviceRooted()) {
                        new AlertDialog.Builder(this).setCancelable(false).setTitle(ResUtils.getText(R.string.str_tip)).setMessage("检测到设备已开Root权限，可能会导致用户隐私泄露，用户财产损失。请谨慎使用！")
                                .setPositiveButton(ResUtils.getText(R.string.str_confirm), null)
                                .show();
                        return;
                    }
                    if (CheckDeviceRealMachine.verify(this)) {
                        new AlertDialog.Builder(this).setCancelable(false).setTitle(ResUtils.getText(R.string.str_tip)).setMessage("检测到当前设备为模拟器，可能会导致用户隐私泄露，部分功能无法正常使用！")
                                .setPositiveButton(ResUtils.getText(R.string.str_confirm), null)
                                .show();
                        return;
                    }


                    // Login state is read after the delay, so a token saved in changeTokenSuccess
                    // is already counted.
                    if (AccountManager.getInstance().isLogin(this)) {
                        launchActivity(MainActivity.class);

                    } else {
                        launchActivity(VerifyLoginActivity.class);

                    }

                    // The splash closes after starting the next screen, so back from there does
                    // not return here.
                    finish();
                }
                , 1800);

    }

}
