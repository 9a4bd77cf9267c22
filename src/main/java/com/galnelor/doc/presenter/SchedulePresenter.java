/*
 * Handles follow-up schedule requests (save, detail, delete, reminder and list) for a view. Each
 * method calls one `Api` endpoint, registers the subscription with the base presenter, and
 * switches on the IO-to-main transformer from `RxSchedulers`. It then turns the `BaseObserver`
 * callbacks into view calls. Save, delete and reminder show a progress indicator, and each of
 * their error paths dismisses it. Detail and list instead switch between success, empty,
 * network-error and error pages. No state is kept between calls beyond the inherited `view`.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.entity.request.SaveFuScheduleReqParam;
import com.galnelor.doc.entity.response.FollowRegFlowRespEntity;
import com.galnelor.doc.entity.response.FuScheduleDetail;
import com.galnelor.doc.entity.response.FuScheduleListRespEntity;
import com.galnelor.doc.interfaces.contract.ScheduleContract;
import com.galnelor.doc.util.CollectionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SchedulePresenter extends BasePresenterImpl<ScheduleContract.View> implements ScheduleContract.Presenter {

    public SchedulePresenter(ScheduleContract.View view) {
        super(view);
    }

    @Override
    public void saveSchedule(SaveFuScheduleReqParam reqParam) {
        // The progress indicator stays up until either `onSuccess` or `onError` dismisses it.
        view.showProgress("");
        Api.getInstance()
                .saveFuSchedule(reqParam)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<FollowRegFlowRespEntity>() {
                    @Override
                    protected void onSuccess(FollowRegFlowRespEntity followRegFlowRespEntity) {
                        view.dismissProgress();
                        // Only the follow-registration flow string from the response reaches the
                        // view; the rest of the entity is dropped.
                        view.saveScheduleSuccess(followRegFlowRespEntity.getFollowRegFlow());
                    }

                    @Override
                    protected void onError(String msg, int tag) {
                        super.onError(msg, tag);
                        view.dismissProgress();
                    }
                });
    }


    @Override
    public void getScheduleDetail(String doctorFlow, String followSchFlow) {
        // The loading page stays until the result replaces it with the success page, the
        // network-error page or the error page.
        view.showLoadingPage();
        Api.getInstance()
                .fuScheduleDetail(doctorFlow, followSchFlow)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<FuScheduleDetail>() {
                    @Override
                    protected void onSuccess(FuScheduleDetail scheduleDetail) {
                        view.showSucessPage();
                        view.getScheduleDetailSuccess(scheduleDetail);
                    }

                    @Override
                    protected void onError(String msg, int tag) {
                        super.onError(msg, tag);
                        // 65281 picks the network-error page; any other tag picks the generic
                        // error page.
                        if (CODE_NET_ERROR == tag) {
                            view.showNetWorkErrorPage();
                        } else {
                            view.showErrorPage();
                        }
                    }
                });
    }

    @Override
    public void deleteSchedule(String doctorFlow, String followSchFlow) {
        view.showProgress("");
        Api.getInstance()
                .deleteFuSchedule(doctorFlow, followSchFlow)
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
                        // Unlike the recipe template presenter, success is handled at once with no
                        // delayed post and no toast.
                        view.dismissProgress();
                        view.deleteScheduleSuccess();
                    }

                    @Override
                    protected void onError(String msg, int tag) {
                        super.onError(msg, tag);
                        view.dismissProgress();
                    }
                });
    }

    @Override
    public void sendReminder(String doctorFlow, String followSchFlow) {
        view.showProgress("");
        Api.getInstance()
                .sendFuSchRemind(doctorFlow, followSchFlow)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver() {
                    // onSuccess does not dismiss the progress; that happens in onComplete. On
                    // failure, onError dismisses it after the base handler runs.
                    @Override
                    protected void onSuccess(Object o) {
                        view.sendReminderSuccess();
                    }

                    @Override
                    protected void onError(String msg, int tag) {
                        super.onError(msg, tag);
                        view.dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        // The base completion handling runs first and the progress indicator is
                        // closed afterwards, so a successful reminder closes it here rather than
                        // in `onSuccess`.
                        super.onComplete();
                        view.dismissProgress();
                    }
                });
    }

    @Override
    public void getFuScheduleList(String doctorFlow, String followRegFlow) {
        // No loading or progress state is set before this request; the page changes only once a
        // result or an error arrives.
        Api.getInstance()
                .fuScheduleList(doctorFlow, followRegFlow)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<FuScheduleListRespEntity>() {
                    @Override
                    protected void onSuccess(FuScheduleListRespEntity fuScheduleListRespEntity) {
                        view.showSucessPage();
                        // The empty page is shown only when both lists are empty. For example, an
                        // empty reminded list with two unreminded items still passes the whole
                        // entity to `getFuScheduleListSuccess`. The success page set just above is
                        // replaced when both are empty.
                        if (
                                CollectionUtils.isEmpty(fuScheduleListRespEntity.getRemindedList())
                                        && CollectionUtils.isEmpty(fuScheduleListRespEntity.getUnRemindList())
                                ) {
                            view.showEmptyPage();
                        } else {
                            view.getFuScheduleListSuccess(fuScheduleListRespEntity);
                        }
                    }

                    @Override
                    protected void onError(String msg, int tag) {
                        super.onError(msg, tag);
                        // As in getScheduleDetail, 65281 picks the network-error page.
                        if (CODE_NET_ERROR == tag) {
                            view.showNetWorkErrorPage();
                        } else {
                            view.showErrorPage();
                        }

                    }
                });
    }
}
