/*
 * Fetches the prescription configuration for a doctor and an entrance value and hands the returned
 * RecipeConfig to the view's getRecipeConfig.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.entity.response.RecipeConfig;
import com.galnelor.doc.interfaces.contract.RecipeConfigContract;

import io.reactivex.disposables.Disposable;

/**
 * 功能：处方配置
 */

public class RecipeConfigPresenter extends BasePresenterImpl<RecipeConfigContract.View> implements RecipeConfigContract.Presenter {

    public RecipeConfigPresenter(RecipeConfigContract.View view) {
        super(view);
    }

    @Override
    public void getRecipeConfig(String doctorFlow, String entrance) {
        // No loading, progress or page state is touched. The subscription is registered through
        // addDisposable, and on failure only BaseObserver's own onError runs, so the view receives
        // nothing.
        Api.getInstance()
                .getRecipeConfig(doctorFlow,entrance)
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.<RecipeConfig>io_main())
                .subscribe(new BaseObserver<RecipeConfig>() {
                    @Override
                    protected void onSuccess(RecipeConfig config) {
                        view.getRecipeConfig(config);
                    }

                    @Override
                    protected void onError(String errMsg, int code) {
                        super.onError(errMsg, code);
                    }
                });
    }
}
