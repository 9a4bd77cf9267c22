/*
 * Fetches the online consultation register list and turns each reply into page states and list
 * callbacks on the InquiryContract.View. Tag 65281 marks a refresh and 65282 a load-more.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.entity.request.InquiryListReqParam;
import com.galnelor.doc.entity.response.InquiryListRespEntity;
import com.galnelor.doc.interfaces.contract.InquiryContract;
import com.galnelor.doc.util.CollectionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 问诊记录
 */
public class InquiryPresenter extends BasePresenterImpl<InquiryContract.View> implements InquiryContract.Presenter {

    public InquiryPresenter(InquiryContract.View view) {
        super(view);
    }

    /**
     * 获取在线问诊列表
     */
    @Override
    public void getInquiryList(InquiryListReqParam param, final int tag) {
        // The success page is shown before the request is sent, so the view leaves any empty or
        // error page as soon as a reload starts.
        view.showSucessPage();
        Api.getInstance().registerList(param)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<InquiryListRespEntity>io_main())
                .subscribe(new BaseObserver<InquiryListRespEntity>() {
                    @Override
                    protected void onSuccess(InquiryListRespEntity data) {
                        view.refreshComplete();
                        switch (tag) {
                            case 65281://刷新
                                // A refresh with an empty list shows the empty page and still
                                // calls getInquiryListSuccess, so the view receives the empty data
                                // as well. The graphic diary and medicine lists skip that call
                                // instead.
                                if (CollectionUtils.isEmpty(data.getRegisterList())) {
                                    view.showEmptyPage();
                                } else {
                                    view.showSucessPage();
                                }
                                view.getInquiryListSuccess(data, tag);
                                break;
                            case 65282://加载更多
                                view.showSucessPage();
                                view.getInquiryListSuccess(data, tag);
                                break;
                            // Tags other than 65281 and 65282 end the refresh and do nothing more.
                            default:
                                break;
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        super.onError(msg, code);
                        // The refresh state ends before the error page is picked: CODE_NET_ERROR
                        // gets the network error page, and any other code gets the generic one.
                        view.refreshComplete();
                        if (code == CODE_NET_ERROR) {
                            view.showNetWorkErrorPage();
                            return;
                        }
                        view.showErrorPage();
                    }
                });
    }
}
