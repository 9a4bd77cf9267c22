/*
 * Drives the login screen: password login, sending a verification code, verification-code login,
 * and swapping the token for a doctor. Each of the first three reads its input from the
 * LoginContract.View and checks it in a fixed order, stopping with a toast at the first failure.
 * It then shows progress and sends the request; on success it posts the view updates to the
 * application handler 320 ms later, and on failure it only dismisses the progress. changeToken
 * skips validation and progress and forwards the response entity or the error code to the view.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.R;
import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.LoginReqParam;
import com.galnelor.doc.entity.request.VerifyLoginReqParam;
import com.galnelor.doc.entity.request.VerifyReqParam;
import com.galnelor.doc.entity.response.ChangeTokenRespEntity;
import com.galnelor.doc.entity.response.DocInfoRespEntity;
import com.galnelor.doc.entity.response.VerifyRespEntity;
import com.galnelor.doc.interfaces.contract.LoginContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.util.EncryptionUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.ValidateUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    /**
     * 账号密码登录
     */
    @Override
    public void login() {
        String mobile = view.getMobile();
        String pwd = view.getPassword();

        // Checks run in the order username, password, then agreement. With both username and
        // password empty, only the username toast appears.
        if (StringUtils.isEmpty(mobile)) {
            view.toast(ResUtils.getText(R.string.str_input_username));
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            view.toast(ResUtils.getText(R.string.str_input_pwd));
            return;
        }
        // The toast appends the title of the agreement entry from AccountManager's green type to a
        // fixed prefix asking the user to read and tick it. Each getter in that chain must return
        // a non-null value here.
        if (!view.getIsCheckAgreement()) {
            view.toast("请阅读并勾选"
                    + AccountManager.getInstance().getGreenType().getAppYShrZhxy().getGreenTypeTitle());
            return;
        }
        view.showProgress(null);
        // The password is never sent as typed: it is encrypted with the key string shown and
        // Base64-encoded. Only that result goes into LoginReqParam, together with the raw mobile.
        final String psw = EncryptionUtils.encryptToBase64(pwd, "YOUR_PASSWORD_KEY");
        Api.getInstance().login(new LoginReqParam(mobile, psw))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<DocInfoRespEntity>io_main())
                .subscribe(new BaseObserver<DocInfoRespEntity>() {
                    @Override
                    protected void onSuccess(final DocInfoRespEntity data) {
                        // The view updates run 320 ms later on the application handler instead of
                        // directly in onSuccess. data is a final parameter so the Runnable can
                        // still read it then.
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.dismissProgress();
                                view.loginSuccess(data.getDoctorInfo());
                                view.toast(ResUtils.getText(R.string.str_login_success));
                            }
                        }, 320L);
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        super.onError(msg, code);
                        // A failure only closes the progress; the view gets no login error
                        // callback.
                        view.dismissProgress();
                    }
                });
    }

    /**
     * 发送验证码
     */
    @Override
    public void sendVerify() {
        String mobile = view.getMobile();

        // Sending a code requires only a present mobile that passes ValidateUtils.isMobile. Unlike
        // the two login paths, it does not require the agreement to be ticked.
        if (StringUtils.isEmpty(mobile)) {
            view.toast(ResUtils.getText(R.string.str_input_mobile));
            return;
        }

        if (!ValidateUtils.isMobile(mobile)) {
            view.toast(ResUtils.getText(R.string.str_input_valid_mobile));
            return;
        }
        view.showProgress(null);
        Api.getInstance().verifyCode(new VerifyReqParam(mobile, "Login"))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<VerifyRespEntity>io_main())
                .subscribe(new BaseObserver<VerifyRespEntity>() {
                    @Override
                    protected void onSuccess(final VerifyRespEntity data) {
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.dismissProgress();
                                view.toast(ResUtils.getText(R.string.str_send_verify_success));
                                // After the 320 ms delay, the view's timer is set to the effective
                                // time from the returned verify info.
                                view.setTimer(data.getVerifyInfo().getEffectiveTime());
                            }
                        }, 320L);
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        super.onError(msg, code);
                        view.dismissProgress();
                    }
                });
    }

    /**
     * 验证码登录
     */
    @Override
    public void verifyLogin() {
        String mobile = view.getMobile();
        String verifyCode = view.getVerifyCode();

        // Checks run in the order: mobile present, mobile valid, code present, agreement ticked.
        // For example, a valid mobile with an empty code stops at the code toast, and the
        // agreement is never checked.
        if (StringUtils.isEmpty(mobile)) {
            view.toast(ResUtils.getText(R.string.str_input_mobile));
            return;
        }

        if (!ValidateUtils.isMobile(mobile)) {
            view.toast(ResUtils.getText(R.string.str_input_valid_mobile));
            return;
        }

        if (StringUtils.isEmpty(verifyCode)) {
            view.toast(ResUtils.getText(R.string.str_input_verify));
            return;
        }
        if (!view.getIsCheckAgreement()) {
            view.toast("请阅读并勾选"
                    + AccountManager.getInstance().getGreenType().getAppYShrZhxy().getGreenTypeTitle());
            return;
        }
        view.showProgress(null);
        Api.getInstance().authCodeLogin(new VerifyLoginReqParam(mobile, verifyCode))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).compose(RxSchedulers.<DocInfoRespEntity>io_main())
                .subscribe(new BaseObserver<DocInfoRespEntity>() {
                    @Override
                    protected void onSuccess(final DocInfoRespEntity data) {
                        // Success handling matches password login: the same 320 ms delay, progress
                        // dismissal, loginSuccess with the doctor info, and the success toast.
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.dismissProgress();
                                view.loginSuccess(data.getDoctorInfo());
                                view.toast(ResUtils.getText(R.string.str_login_success));
                            }
                        }, 320L);
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        super.onError(msg, code);
                        view.dismissProgress();
                    }
                });
    }

    /**
     * 更改Token
     *
     * @param doctorFlow 当前医生的 doctorFlow
     */
    @Override
    public void changeToken(String doctorFlow) {
        // No progress is shown and no input is checked; doctorFlow goes to the Api unchanged.
        Api.getInstance().changeToken(doctorFlow)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<ChangeTokenRespEntity>io_main())
                .subscribe(new BaseObserver<ChangeTokenRespEntity>() {
                    @Override
                    protected void onSuccess(ChangeTokenRespEntity data) {
                        view.changeTokenSuccess(data);
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        super.onError(msg, code);
                        // The view receives only the error code; the message is passed only to
                        // BaseObserver.onError above.
                        view.changeTokenError(code);
                    }
                });
    }
}
