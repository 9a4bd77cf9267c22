/*
 * Loads one page of medical records for a patient and doctor and switches the view between its
 * success, empty, error and network-error pages. The tag passed in is captured by the success
 * callback. It decides whether an empty list means the empty page, and it is handed back to the
 * view along with the data.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.entity.response.MrListRespEntity;
import com.galnelor.doc.interfaces.contract.MrListContract;
import com.galnelor.doc.util.CollectionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MrListPresenter extends BasePresenterImpl<MrListContract.View> implements MrListContract.Presenter {
    public MrListPresenter(MrListContract.View view) {
        super(view);
    }

    @Override
    public void getMrList(String patientFlow, String docFlow, int pageNum, int pageSize, int tag) {
        // The success page is shown before the request starts, so an earlier empty or error page
        // is cleared while loading.
        view.showSucessPage();
        Api.getInstance()
                .mrList(patientFlow, pageNum, pageSize, docFlow)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<MrListRespEntity>io_main())
                .subscribe(new BaseObserver<MrListRespEntity>() {
                    @Override
                    protected void onSuccess(MrListRespEntity entity) {
                        // refreshComplete runs in both callbacks, so the refresh indicator is
                        // stopped whatever the outcome.
                        view.refreshComplete();
                        switch (tag) {
                            // With tag 65281, an empty record list swaps in the empty page and the
                            // view gets no data, while a non-empty list is delivered. With 65282
                            // the entity is delivered even when the list is empty. Any other tag
                            // only ends the refresh.
                            case 65281:
                                if (CollectionUtils.isEmpty(entity.getMrList())) {
                                    view.showEmptyPage();
                                } else {
                                    view.showSucessPage();
                                    view.getMrListSuccess(entity, tag);
                                }
                                break;
                            case 65282:
                                view.showSucessPage();
                                view.getMrListSuccess(entity, tag);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        view.refreshComplete();
                        // CODE_NET_ERROR picks the network-error page, and every other code shows
                        // the generic error page. In both cases the base observer has already
                        // handled the message.
                        if (code == CODE_NET_ERROR) {
                            view.showNetWorkErrorPage();
                        }else {
                            view.showErrorPage();
                        }
                    }
                });
    }
}
