/*
 * Fetches the number of pending items for a doctor id and passes only that number from the
 * response to the view. It uses no loading page or progress dialog, so the request runs behind
 * whatever the view is already showing.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.entity.response.UndealNumRespEntity;
import com.galnelor.doc.interfaces.contract.UnDealNumContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * @Description: 获取待处理数量
 */
public class UnDealNumPresenter extends BasePresenterImpl<UnDealNumContract.View> implements UnDealNumContract.Presenter{

    public UnDealNumPresenter(UnDealNumContract.View view) {
        super(view);
    }

    /**
     * docId goes straight to getUndealNum without a check; the Disposable is registered through
     * addDisposable when the subscription starts.
     */
    @Override
    public void getUnDealNum(String docId) {
        Api.getInstance().getUndealNum(docId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<UndealNumRespEntity>io_main())
                .subscribe(new BaseObserver<UndealNumRespEntity>(){

                    @Override
                    protected void onSuccess(UndealNumRespEntity undealNumRespEntity) {
                        view.getUnDealNumSuccess(undealNumRespEntity.getUnDealNum());
                    }

                    @Override
                    protected void onError(String message, int code) {
                        // Errors are left entirely to BaseObserver; the view gets no callback, so
                        // it keeps the last count it showed.
                        super.onError(message, code);
                    }
                });
    }
}
