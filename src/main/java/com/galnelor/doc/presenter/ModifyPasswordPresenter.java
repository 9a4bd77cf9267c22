/*
 * Drives the password-reset screen in two steps: sendVerify asks the server to text a verification
 * code to the mobile number the view holds, and modifyPassword checks the doctor id, code and new
 * password from the view, encrypts the password to Base64 and submits all three. Each request
 * hands its subscription to addDisposable as it subscribes and is composed with
 * RxSchedulers.io_main(). On success the screen update is posted to the application handler 320 ms
 * later. On error the base observer handles the message first and then progress is dismissed at
 * once.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.R;
import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.ModifyPasswordReqParam;
import com.galnelor.doc.entity.request.VerifyReqParam;
import com.galnelor.doc.entity.response.VerifyRespEntity;
import com.galnelor.doc.interfaces.contract.ModifyPasswordContract;
import com.galnelor.doc.util.EncryptionUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.ValidateUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ModifyPasswordPresenter extends BasePresenterImpl<ModifyPasswordContract.View> implements ModifyPasswordContract.Presenter {

    public ModifyPasswordPresenter(ModifyPasswordContract.View view) {
        super(view);
    }

    @Override
    public void sendVerify() {
        String mobile = view.getMobile();

        view.showProgress(null);
        // The mobile number goes out without any check here, so an empty value still reaches the
        // server. The second argument is a fixed verification type sent with every reset request.
        Api.getInstance().verifyCode(new VerifyReqParam(mobile, "ResetPasswd"))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The subscription is handed to the base class through addDisposable from
                        // the moment the request starts, not after it completes.
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<VerifyRespEntity>io_main())
                .subscribe(new BaseObserver<VerifyRespEntity>() {
                    @Override
                    protected void onSuccess(final VerifyRespEntity data) {
                        // The success update is deferred 320 ms on the application handler instead
                        // of running at once, so the progress indicator stays up for at least that
                        // long after the response arrives.
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.dismissProgress();
                                view.toast(ResUtils.getText(R.string.str_send_verify_success));
                                // The countdown length is the effective time carried in the
                                // response's verify info.
                                view.setTimer(data.getVerifyInfo().getEffectiveTime());
                            }
                        }, 320);

                    }

                    @Override
                    protected void onError(String message, int code) {
                        // The base observer handles the message before the progress shown at the
                        // start is dismissed. This path has no delay, unlike success.
                        super.onError(message, code);
                        view.dismissProgress();
                    }
                })
        ;
    }

    @Override
    public void modifyPassword() {
        String docFlow = view.getDoctorFlow();
        String verifyCode = view.getVerifyCode();
        String password = view.getNewPassword();


        // A missing doctor id stops silently, with no toast and no progress shown, unlike the two
        // checks that follow.
        if (StringUtils.isEmpty(docFlow)) {
            return;
        }

        if (StringUtils.isEmpty(verifyCode)) {
            view.toast(ResUtils.getText(R.string.str_input_verify));
            return;
        }

        // The strength rule lives in ValidateUtils. A password that fails it stops here, before
        // any request is made.
        if (!ValidateUtils.isHightSafePassword(password)) {
            view.toast(ResUtils.getText(R.string.str_input_pwd_danger));
            return;
        }

        // Progress is shown only after all three checks pass, so an early return never leaves it
        // on screen.
        view.showProgress(null);


        // Only the Base64 ciphertext is sent to the server. The plain password goes no further
        // than this method.
        String pwd = EncryptionUtils.encryptToBase64(password, "REPLACE_WITH_KEY");
        Api.getInstance().modPassword(new ModifyPasswordReqParam(docFlow, verifyCode, pwd))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<Object>io_main())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.dismissProgress();
                                // modifySuccess runs before the toast, and both wait for the same
                                // 320 ms delay used by sendVerify.
                                view.modifySuccess();
                                view.toast(ResUtils.getText(R.string.str_modify_pwd_success));
                            }
                        }, 320);
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        view.dismissProgress();
                    }
                })
        ;

    }
}
