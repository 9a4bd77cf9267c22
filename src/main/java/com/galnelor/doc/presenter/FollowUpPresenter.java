/*
 * Runs the follow-up registration screen: it fetches the register list page by page, audits a
 * registration and records a home visit. Each method sends its request through the Api singleton,
 * registers the subscription with addDisposable and reports back to the FollowUpContract.View held
 * by the base class. The list call drives page states and ends with requestComplete. The audit and
 * visit calls wrap the request in a progress indicator and pass back the returned follow-up
 * registration flow.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.entity.request.AuditFuRegisterReqParam;
import com.galnelor.doc.entity.request.FuRegisterListReqParam;
import com.galnelor.doc.entity.response.FollowRegFlowRespEntity;
import com.galnelor.doc.entity.response.FuRegisterListRespEntity;
import com.galnelor.doc.interfaces.contract.FollowUpContract;
import com.galnelor.doc.util.CollectionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 随访管理
 */
public class FollowUpPresenter extends BasePresenterImpl<FollowUpContract.View>
        implements FollowUpContract.Presenter {

    public FollowUpPresenter(FollowUpContract.View view) {
        super(view);
    }

    /**
     * 获取随访登记列表
     */
    @Override
    public void getFollowUpRegisterList(final String docFlow, String patientLinkName, int pageIndex, int pageSize, final int tag) {
        // Only docFlow, patientLinkName and the paging values go into the request; tag stays local
        // and only decides how the reply is shown.
        final FuRegisterListReqParam fuRegisterListReqParam = new FuRegisterListReqParam(docFlow, patientLinkName,
                pageIndex, pageSize);
        Api.getInstance().fuRegisterList(fuRegisterListReqParam)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe hands the subscription to the base presenter as soon as
                        // the request starts, before any result arrives.
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<FuRegisterListRespEntity>io_main())
                .subscribe(new BaseObserver<FuRegisterListRespEntity>() {
                    @Override
                    protected void onSuccess(FuRegisterListRespEntity data) {
                        view.showSucessPage();
                        // 65281: 刷新
                        if (tag == 65281) {
                            // The success page is already shown for every tag. On a refresh (tag
                            // 65281) an empty list switches to the empty page and returns without
                            // calling getFollowUpRegisterListSuccess. Any other tag passes the
                            // data on even when it is empty, for example an empty page with tag
                            // 65282.
                            if (CollectionUtils.isEmpty(data.getFollowUpRegisterList())) {
                                view.showEmptyPage();
                                return;
                            }
                        }
                        view.getFollowUpRegisterListSuccess(data, tag);
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        super.onError(msg, code);
                        // Error code 65282 picks the network error page; every other code falls
                        // through to the generic error page.
                        if (code == 65282) {
                            view.showNetWorkErrorPage();
                            return;
                        }
                        view.showErrorPage();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // requestComplete runs from onComplete, which RxJava does not call after
                        // an error. It therefore follows every success, including the
                        // empty-refresh return, but never a failed request.
                        view.requestComplete();
                    }
                });
    }

    /**
     * 随访登记审核
     */
    @Override
    public void auditFollowUp(final AuditFuRegisterReqParam param) {
        view.showProgress("");
        Api.getInstance().auditFuRegister(param)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<FollowRegFlowRespEntity>io_main())
                .subscribe(new BaseObserver<FollowRegFlowRespEntity>() {
                    @Override
                    protected void onSuccess(FollowRegFlowRespEntity data) {
                        view.dismissProgress();
                        // The audit status is read from the final request param, not the response,
                        // so the view receives the status it asked for together with the returned
                        // flow.
                        view.auditFollowUpSuccess(data.getFollowRegFlow(), param.getAuditStatusId());
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        super.onError(msg, code);
                        // On failure only the progress closes, and no audit callback reaches the
                        // view.
                        view.dismissProgress();
                    }
                });
    }

    /**
     * 随访上门
     */
    @Override
    public void visitToFollow(String docFlow, String followRegFlow) {
        view.showProgress("");
        Api.getInstance().visitToFollow(docFlow,followRegFlow)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<FollowRegFlowRespEntity>io_main())
                .subscribe(new BaseObserver<FollowRegFlowRespEntity>() {
                    @Override
                    protected void onSuccess(FollowRegFlowRespEntity data) {
                        view.dismissProgress();
                        view.visitToFollowSuccess(data.getFollowRegFlow());
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        super.onError(msg, code);
                        view.dismissProgress();
                    }
                });
    }
}
