/*
 * Loads a page of a patient's medicine items from a caller-built request and switches the view
 * between its success, empty, error and network-error pages. It follows the same flow as the
 * medical-record list. The tag passed in decides, inside the success callback, whether an empty
 * item list shows the empty page or is still delivered to the view.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.entity.request.PatMedListReqParam;
import com.galnelor.doc.entity.response.CommonMedicineRespEntity;
import com.galnelor.doc.interfaces.contract.PatMedicineContract;
import com.galnelor.doc.util.CollectionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PatMedicinePresenter extends BasePresenterImpl<PatMedicineContract.View> implements PatMedicineContract.Presenter {
    public PatMedicinePresenter(PatMedicineContract.View view) {
        super(view);
    }

    @Override
    public void getPatMedList(PatMedListReqParam param, int tag) {
        // The success page is shown up front, so a previous empty or error page does not linger
        // while the request runs.
        view.showSucessPage();
        Api.getInstance().patMedList(param)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<CommonMedicineRespEntity>io_main())
                .subscribe(new BaseObserver<CommonMedicineRespEntity>() {
                    @Override
                    protected void onSuccess(CommonMedicineRespEntity entity) {
                        // refreshComplete comes first in both callbacks, so the refresh state ends
                        // whatever the outcome.
                        view.refreshComplete();
                        switch (tag) {
                            // Tag 65281: an empty item list shows the empty page and the view
                            // receives no data, while a non-empty list is delivered with the tag.
                            // Tag 65282 delivers the entity even with no items. Any other tag does
                            // nothing beyond ending the refresh.
                            case 65281:
                                if (CollectionUtils.isEmpty(entity.getMedItemList())) {
                                    view.showEmptyPage();

                                } else {
                                    view.showSucessPage();
                                    view.getPatMedListSuccess(entity, tag);
                                }
                                break;
                            case 65282:
                                view.showSucessPage();
                                view.getPatMedListSuccess(entity, tag);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        view.refreshComplete();
                        // Network errors get their own page, and every other failure code falls
                        // through to the generic error page after the base observer has handled
                        // the message.
                        if (code == CODE_NET_ERROR) {
                            view.showNetWorkErrorPage();
                        } else {
                            view.showErrorPage();
                        }
                    }
                });
    }
}
