/*
 * Implements the operation-password feature: requesting an SMS code, saving a password, verifying
 * one, checking whether the doctor has one and needs one, and reading or closing the density-free
 * setting. Every method follows one pattern: show progress with an empty message, register the
 * subscription via addDisposable, compose RxSchedulers.io_main(), dismiss progress in both
 * callbacks, and on success call a matching view method. The operation and processFlow arguments
 * are never sent to the server. They are captured by the callbacks and echoed back, so the view
 * can tell which action a result belongs to. verifyOpPassword alone reports failure as a result
 * instead of going through the base error handling.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.entity.request.SaveOpPasswordReqParam;
import com.galnelor.doc.entity.request.VerifyOpPasswordReqParam;
import com.galnelor.doc.entity.response.GetDensityFreeRespEntity;
import com.galnelor.doc.entity.response.GetOpPwdSmsRespEntity;
import com.galnelor.doc.entity.response.OpPasswordConfig;
import com.galnelor.doc.interfaces.contract.OpPwdContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class OpPwdPresenter extends BasePresenterImpl<OpPwdContract.View> implements OpPwdContract.Presenter {

    public OpPwdPresenter(OpPwdContract.View view) {
        super(view);
    }

    @Override
    public void getOpPasswordSms(String docFlow) {
        view.showProgress("");
        Api.getInstance()
                .getOpPasswordSms(docFlow)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<GetOpPwdSmsRespEntity>io_main())
                .subscribe(new BaseObserver<GetOpPwdSmsRespEntity>() {
                    @Override
                    protected void onSuccess(GetOpPwdSmsRespEntity entity) {
                        view.dismissProgress();
                        // Only the effective time from the response is passed on; the rest of the
                        // entity stays here.
                        view.getOpPasswordSmsSuccess(entity.getEffectiveTime());
                    }
                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        view.dismissProgress();
                    }
                });
    }

    @Override
    public void saveOpPassword(SaveOpPasswordReqParam param) {
        view.showProgress("");
        Api.getInstance()
                .saveOpPassword(param)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        view.dismissProgress();
                        view.saveOpPasswordSuccess();
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        view.dismissProgress();
                    }
                });
    }

    @Override
    public void verifyOpPassword(VerifyOpPasswordReqParam param, final int operation) {
        view.showProgress("");
        Api.getInstance()
                .verifyOpPassword(param)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        view.dismissProgress();
                        // A verified password is reported as true together with the operation it
                        // was checked for.
                        view.verifyOpPasswordSuccess(true, operation);

                    }

                    // Any error, network or server, is reported as a failed verification with
                    // false. super.onError is not called, so the base observer's own error
                    // handling never runs for this request.
                    @Override
                    protected void onError(String message, int code) {
                        view.dismissProgress();
                        view.verifyOpPasswordSuccess(false, operation);
                    }
                });
    }

    @Override
    public void judgeHasOpPassword(String docFlow, final int operation, final String processFlow) {
        view.showProgress("");
        Api.getInstance()
                .judgeHasOpPassword(docFlow)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<OpPasswordConfig>io_main())
                .subscribe(new BaseObserver<OpPasswordConfig>() {
                    @Override
                    protected void onSuccess(OpPasswordConfig config) {
                        view.dismissProgress();
                        // Each flag is true only for the exact string "Y", and null, "N" or any
                        // other value gives false. Calling equals on the literal keeps a null
                        // field from throwing.
                        boolean b1 = "Y".equals(config.getHasOpPassword());
                        boolean b2 = "Y".equals(config.getIsNeedOpPassword());
                        // The default option passes through unchanged next to the two flags,
                        // followed by the operation and processFlow captured from the call.
                        view.judgeHasOpPasswordSuccess(config.getDefaultOption(), b1, b2, operation, processFlow);
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        view.dismissProgress();
                    }
                });

    }

    @Override
    public void closeDensityFree(String docFlow) {

        view.showProgress("");
        Api.getInstance()
                .closeDensityFree(docFlow)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        view.dismissProgress();
                        view.closeDensityFreeSuccess();
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        view.dismissProgress();
                    }
                });


    }

    @Override
    public void getDensityFree(String docFlow) {
        view.showProgress("");
        Api.getInstance()
                .getDensityFree(docFlow)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<GetDensityFreeRespEntity>io_main())
                .subscribe(new BaseObserver<GetDensityFreeRespEntity>() {
                    @Override
                    protected void onSuccess(GetDensityFreeRespEntity entity) {
                        view.dismissProgress();
                        // The whole response entity goes to the view without inspection.
                        view.getDensityFreeSuccess(entity);
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        view.dismissProgress();
                    }
                });
    }
}
