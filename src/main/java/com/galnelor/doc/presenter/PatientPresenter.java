/*
 * Loads two paged patient lists, the general patient list and the follow-up list, for a
 * PatientContract.View and drives its page states. Each method sends one Api request and registers
 * its subscription through addDisposable. When the result arrives, it ends the view's refresh,
 * switches the view to the success, empty or error page, and passes the response and the caller's
 * tag back to the view.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.entity.request.FollowUpPatListReqParam;
import com.galnelor.doc.entity.request.PatientListReqParam;
import com.galnelor.doc.entity.response.FollowUpPatListRespEntity;
import com.galnelor.doc.entity.response.PatientListRespEntity;
import com.galnelor.doc.interfaces.contract.PatientContract;
import com.galnelor.doc.util.CollectionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 功能：患者列表
 */

public class PatientPresenter extends BasePresenterImpl<PatientContract.View> implements PatientContract.Presenter {

    public PatientPresenter(PatientContract.View view) {
        super(view);
    }

    @Override
    public void getPatientList(PatientListReqParam param, final int tag) {
        // Only this list shows the loading page before the request; getFollowUpPatList leaves the
        // current page as it is while its request runs.
        view.showLoadingPage();
        Api.getInstance()
                .patientList(param)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Hands the subscription to the base presenter's addDisposable as soon as
                        // the request is subscribed, before any response arrives.
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<PatientListRespEntity>io_main())
                .subscribe(new BaseObserver<PatientListRespEntity>() {
                    @Override
                    protected void onSuccess(PatientListRespEntity data) {
                        PatientPresenter.this.view.refreshComplete();
                        // The success page is set first. For tag 65281 with an empty patient link
                        // list, it is then replaced by the empty page, yet getPatientListSuccess
                        // still receives the data, so the view gets every response whatever its
                        // size. Any other tag never shows the empty page, even when the list is
                        // empty.
                        PatientPresenter.this.view.showSucessPage();
                        //针对第一页数据为空
                        if (tag == 65281 && CollectionUtils.isEmpty(data.getPatientLinkList())) {
                            PatientPresenter.this.view.showEmptyPage();
                        }
                        PatientPresenter.this.view.getPatientListSuccess(data, tag);
                    }

                    @Override
                    protected void onError(String errMsg, int code) {
                        // super.onError runs first with the message and code. Then the refresh
                        // indicator is stopped, and CODE_NET_ERROR selects the network-error page
                        // while every other code gets the generic error page.
                        super.onError(errMsg, code);
                        PatientPresenter.this.view.refreshComplete();
                        if (code == CODE_NET_ERROR) {
                            PatientPresenter.this.view.showNetWorkErrorPage();
                        } else {
                            PatientPresenter.this.view.showErrorPage();
                        }
                    }
                });
    }

    @Override
    public void getFollowUpPatList(FollowUpPatListReqParam param, int tag) {
        // Same flow as getPatientList but without a loading page, and the empty check for tag
        // 65281 looks at getFuPatientList instead of the patient link list.
        Api.getInstance()
                .fuPatientList(param)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<FollowUpPatListRespEntity>io_main())
                .subscribe(new BaseObserver<FollowUpPatListRespEntity>() {
                    @Override
                    protected void onSuccess(FollowUpPatListRespEntity data) {
                        PatientPresenter.this.view.refreshComplete();
                        PatientPresenter.this.view.showSucessPage();
                        //针对第一页数据为空
                        if (tag == 65281 && CollectionUtils.isEmpty(data.getFuPatientList())) {
                            PatientPresenter.this.view.showEmptyPage();
                        }
                        PatientPresenter.this.view.getFollowUpPatListSuccess(data, tag);
                    }

                    @Override
                    protected void onError(String errMsg, int code) {
                        super.onError(errMsg, code);
                        PatientPresenter.this.view.refreshComplete();
                        if (code == CODE_NET_ERROR) {
                            PatientPresenter.this.view.showNetWorkErrorPage();
                        } else {
                            PatientPresenter.this.view.showErrorPage();
                        }
                    }
                });
    }
}
