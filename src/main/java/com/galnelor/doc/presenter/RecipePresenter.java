/*
 * Loads a patient's prescription list page by page for a RecipeContract.View, using the caller's
 * tag to decide how the result is shown. The response and tag go back to the view through
 * getRecipeListSuccess, and errors switch the view to an error page.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.entity.request.PatRecipeListReqParam;
import com.galnelor.doc.entity.response.PatRecipeListRespEntity;
import com.galnelor.doc.interfaces.contract.RecipeContract;
import com.galnelor.doc.util.CollectionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 功能：处方
 */

public class RecipePresenter extends BasePresenterImpl<RecipeContract.View> implements RecipeContract.Presenter {

    public RecipePresenter(RecipeContract.View view) {
        super(view);
    }

    @Override
    public void getRecipeList(PatRecipeListReqParam param, final int tag) {
        // The success page is shown before the request, so no loading page appears while it runs.
        view.showSucessPage();
        Api.getInstance()
                .patRecipeList(param)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<PatRecipeListRespEntity>io_main())
                .subscribe(new BaseObserver<PatRecipeListRespEntity>() {
                    @Override
                    protected void onSuccess(PatRecipeListRespEntity data) {
                        view.refreshComplete();
                        // Unlike PatientPresenter, an empty response for tag 65281 shows only the
                        // empty page, and getRecipeListSuccess is not called. Tag 65282 always
                        // passes the data on, even when the list is empty. Any other tag only
                        // stops the refresh and leaves page and data untouched.
                        switch (tag) {
                            case 65281:
                                if (CollectionUtils.isEmpty(data.getPatRecipeList())) {
                                    view.showEmptyPage();
                                } else {
                                    view.showSucessPage();
                                    view.getRecipeListSuccess(data, tag);
                                }
                                break;
                            case 65282:
                                view.showSucessPage();
                                view.getRecipeListSuccess(data, tag);
                                break;
                        }
                    }

                    @Override
                    protected void onError(String errMsg, int code) {
                        super.onError(errMsg, code);
                        view.refreshComplete();
                        // After the refresh indicator is stopped, CODE_NET_ERROR leads to the
                        // network-error page and every other code to the generic error page.
                        if (code == CODE_NET_ERROR) {
                            view.showNetWorkErrorPage();
                        } else {
                            view.showErrorPage();
                        }
                    }
                });
    }
}
