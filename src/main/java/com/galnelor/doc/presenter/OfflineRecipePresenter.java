/*
 * Backs the offline prescription flow with three server calls: fetching a QR response for a
 * prescription, loading that prescription's details, and submitting a new one. The first two read
 * the signed-in doctor's id from AccountManager with the application context, while submit sends a
 * request the caller built. Each call shows progress, registers its subscription via addDisposable
 * and passes the result straight to the matching view method with no delay.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.SubmitOfflineRecipeReq;
import com.galnelor.doc.entity.response.OfflineRecipeDetailRespEntity;
import com.galnelor.doc.entity.response.RecipeQrResp;
import com.galnelor.doc.entity.response.SubmitOfflineRecipeResp;
import com.galnelor.doc.interfaces.contract.OfflineRecipeContract;
import com.galnelor.doc.manager.AccountManager;

import io.reactivex.disposables.Disposable;

public class OfflineRecipePresenter extends BasePresenterImpl<OfflineRecipeContract.View> implements OfflineRecipeContract.Presenter {
    public OfflineRecipePresenter(OfflineRecipeContract.View view) {
        super(view);
    }

    @Override
    public void getRecipeQr(String advicePrescriptionFlow) {
        view.showProgress(null);
        // The doctor id is read at call time, so it reflects whoever is signed in when the QR is
        // requested.
        String docFlow = AccountManager.getInstance().getDocFlow(MyApplication.getApplication());
        Api.getInstance().getRecipeQr(docFlow, advicePrescriptionFlow)
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.<RecipeQrResp>io_main())
                .subscribe(new BaseObserver<RecipeQrResp>() {
                    @Override
                    protected void onSuccess(RecipeQrResp resp) {
                        view.dismissProgress();
                        // The whole QR response goes to the view without inspection.
                        view.getRecipeQr(resp);
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        view.dismissProgress();
                    }
                });
    }

    @Override
    public void getOfflineRecipe(String advicePrescriptionFlow) {
        view.showProgress(null);
        // This uses the same doctor-id lookup as getRecipeQr, inlined into the call.
        Api.getInstance().getOfflineRecipe(AccountManager.getInstance().getDocFlow(MyApplication.getApplication()), advicePrescriptionFlow)
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.<OfflineRecipeDetailRespEntity>io_main())
                .subscribe(new BaseObserver<OfflineRecipeDetailRespEntity>() {
                    @Override
                    protected void onSuccess(OfflineRecipeDetailRespEntity entity) {
                        view.dismissProgress();
                        view.getOfflineRecipe(entity);
                    }

                    @Override
                    protected void onError(String message, int code) {
                        // Code 201 is not handled as a failure. The base error handling and the
                        // progress dismissal are both skipped, and the view opens the visit detail
                        // instead. Every other code takes the usual error path.
                        if (code == 201) {
                            //跳转详情
                            view.launchVisitDetail();
                        }else {
                            super.onError(message, code);
                            view.dismissProgress();
                        }

                    }
                });
    }

    @Override
    public void submitOfflineRecipe(SubmitOfflineRecipeReq req) {
        view.showProgress(null);
        Api.getInstance().submitOfflineRecipe(req)
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.<SubmitOfflineRecipeResp>io_main())
                .subscribe(new BaseObserver<SubmitOfflineRecipeResp>() {
                    @Override
                    protected void onSuccess(SubmitOfflineRecipeResp resp) {
                        // The fixed success toast appears before progress is dismissed and before
                        // the response reaches the view.
                        view.toast("开方成功");
                        view.dismissProgress();
                        view.submitOfflineRecipe(resp);
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        view.dismissProgress();
                    }
                });
    }
}
