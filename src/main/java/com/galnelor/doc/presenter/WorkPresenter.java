/*
 * Loads the doctor's workstation data and hides single questions, reporting each result to the
 * WorkContract.View. Both requests hand their subscription to addDisposable, run through
 * RxSchedulers.io_main(), and end in a BaseObserver whose callbacks update the view.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.entity.response.WorkRespEntity;
import com.galnelor.doc.interfaces.contract.WorkContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class WorkPresenter extends BasePresenterImpl<WorkContract.View> implements WorkContract.Presenter {

    public WorkPresenter(WorkContract.View view) {
        super(view);
    }



    @Override
    public void questionHide(String doctorFlow, String questionFlow) {
        // No progress is shown here, but both callbacks dismiss it, which clears any indicator the
        // caller put up before the call.
        Api.getInstance().questionHide(doctorFlow,questionFlow)
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccess(Object response) {
                view.hiddenRequestSuccessful();
                view.dismissProgress();
            }

            @Override
            protected void onError(String message, int code) {
                super.onError(message, code);
                view.dismissProgress();
            }
        });
    }

    @Override
    public void getWorkInfo(String doctorFlow, String keyword, int pageNum, int pageSize, int from) {
        view.showSucessPage();
        // from is not sent to the server; it only selects which view callbacks run when the
        // response arrives.
        Api.getInstance().workStationInfo(doctorFlow,keyword,pageNum, pageSize).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).compose(RxSchedulers.io_main()).subscribe(new BaseObserver<WorkRespEntity>() {
            @Override
            protected void onSuccess(WorkRespEntity workRespEntity) {
                // refreshComplete runs before the switch, so the refresh indicator stops even when
                // from is neither 65281 nor 65282; in that case nothing else reaches the view.
                view.refreshComplete();

                // 65281 同时刷新工作台信息和列表，65282 只刷新列表
                switch (from){
                    case 65281:
                        view.showSucessPage();
                        view.getWorkInfoSuccess(workRespEntity);
                        // Both cases pass the register list, the page count and from to
                        // getWorkListsSuccess, so the view gets the same list data whichever case
                        // runs.
                        view.getWorkListsSuccess(workRespEntity.getRegisterList(),workRespEntity.getPageCount(),from);
                        break;
                    case 65282:
                        view.showSucessPage();
                        view.getWorkListsSuccess(workRespEntity.getRegisterList(),workRespEntity.getPageCount(),from);
                        break;
                }
            }

            @Override
            protected void onError(String message, int code) {
                super.onError(message, code);
                view.refreshComplete();
                // Only CODE_NET_ERROR gets the network error page; any other code gets
                // showErrorPage.
                if (code == CODE_NET_ERROR){
                    view.showNetWorkErrorPage();
                }else {
                    view.showErrorPage();
                }
            }
        });
    }
}
