/*
 * Handles the phone-change screen in two steps: sendVerify asks the server for a verification code
 * using a request the caller builds, and modifyPhone submits the update and passes the phone
 * number from the response back to the view. Both calls register their subscription through
 * addDisposable and let the base observer handle errors before dismissing progress. sendVerify
 * dismisses a progress indicator it never shows itself, while modifyPhone shows its own.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.R;
import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.UpdatePhoneReqParam;
import com.galnelor.doc.entity.request.VerifyReqParam;
import com.galnelor.doc.entity.response.UpdatePhoneRespEntity;
import com.galnelor.doc.entity.response.VerifyRespEntity;
import com.galnelor.doc.interfaces.contract.ModifyPhoneContract;
import com.galnelor.doc.util.ResUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ModifyPhonePresenter extends BasePresenterImpl<ModifyPhoneContract.View> implements ModifyPhoneContract.Presenter {

    public ModifyPhonePresenter(ModifyPhoneContract.View view) {
        super(view);
    }

    @Override
    public void sendVerify(VerifyReqParam contentEntity) {
        // The request parameters come from the caller unchanged, and no checks happen here.
        Api.getInstance()
                .verifyCode(contentEntity)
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
                        // The view is told of success and the countdown starts only after a 320 ms
                        // delay on the application handler, as on the password screen.
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.dismissProgress();
                                view.toast(ResUtils.getText(R.string.str_send_verify_success));
                                // sendVerifySuccess is called before startTimer, so the view is
                                // already in its post-send state when the countdown begins.
                                view.sendVerifySuccess();
                                // The countdown length is the effective time from the response's
                                // verify info.
                                view.startTimer(data.getVerifyInfo().getEffectiveTime());
                            }
                        }, 320);

                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        view.dismissProgress();
                    }
                });
    }

    @Override
    public void modifyPhone(UpdatePhoneReqParam param) {
        view.showProgress("");
        Api.getInstance()
                .updatePhone(param)
                .doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).compose(RxSchedulers.<UpdatePhoneRespEntity>io_main())
                .subscribe(new BaseObserver<UpdatePhoneRespEntity>() {
                    @Override
                    protected void onSuccess(UpdatePhoneRespEntity entity) {
                        // No delay on this path: progress is dismissed and the phone from the
                        // response is handed on as soon as it arrives.
                        view.dismissProgress();
                        view.modifySuccess(entity.getPhone());
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        view.dismissProgress();
                    }
                });
    }
}
