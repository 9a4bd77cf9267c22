/*
 * Drives the chat-template screens of a ChatTpContract.View through calls on Api.getInstance(): a
 * paged template list, a common template list, and add, modify, delete and import actions. Every
 * call hands its subscription to addDisposable in doOnSubscribe, applies RxSchedulers.io_main()
 * and reports back through a BaseObserver whose onSuccess and onError update the view. The two
 * list loads branch on the caller's tag to choose between the empty, success, network-error and
 * error pages. Each write action first shows a progress dialog and, on success, closes it only
 * inside a runnable posted 320 ms later to the application handler. The presenter keeps no state
 * of its own beyond the view handed to the superclass constructor.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.R;
import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.BaseRespose;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.ChatTpReqParam;
import com.galnelor.doc.entity.request.ImportChatTpReqParam;
import com.galnelor.doc.entity.response.ChatTpListRespEntity;
import com.galnelor.doc.interfaces.contract.ChatTpContract;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.ResUtils;

public class ChatTpPresenter extends BasePresenterImpl<ChatTpContract.View> implements ChatTpContract.Presenter {

    public ChatTpPresenter(ChatTpContract.View view) {
        super(view);
    }

    /**
     * Fetches one page of templates for the given doctor and type; refreshComplete runs on both
     * success and error, so the view's refresh always ends whatever the outcome.
     */
    @Override
    public void getChatTpList(String doctorFolow, int pageNum, int pageSize, String typeId, int tag) {
        Api.getInstance().chatTpList(doctorFolow, pageNum, pageSize, typeId).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<ChatTpListRespEntity>() {
            @Override
            protected void onSuccess(ChatTpListRespEntity data) {
                view.refreshComplete();
                // With tag 65281 an empty template list shows the empty page instead of passing
                // the data on; with 65282 the data is passed on even when empty, so a page with
                // zero items still reaches getChatTpListSuccess. Any other tag value does nothing
                // beyond the refreshComplete call above.
                switch (tag) {
                    case 65281:
                        if (CollectionUtils.isEmpty(data.getChatTpList())){
                            view.showEmptyPage();
                        } else {
                            view.showSucessPage();
                            view.getChatTpListSuccess(data, tag);
                        }
                        break;
                    case 65282:
                        view.showSucessPage();
                        view.getChatTpListSuccess(data, tag);
                        break;
                }
            }

            @Override
            protected void onError(String msg, int code) {
                super.onError(msg, code);
                view.refreshComplete();
                // Only a code equal to CODE_NET_ERROR leads to the network-error page; any other
                // code shows the generic error page.
                if (code == CODE_NET_ERROR) {
                    view.showNetWorkErrorPage();
                } else {
                    view.showErrorPage();
                }
            }
        });
    }

    @Override
    public void addChatTp(ChatTpReqParam param) {
        // The progress dialog opened here is closed on both paths: inside the delayed runnable on
        // success, or straight away in onError after super.onError has run.
        view.showProgress(null);
        Api.getInstance().addChatTp(param).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose>() {
            @Override
            protected void onSuccess(BaseRespose data) {
                // Success feedback waits 320 ms on the application handler; dismissProgress, the
                // toast and refresh run in that order inside the runnable, so the view reloads
                // only after the dialog is gone.
                MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.dismissProgress();
                        view.toast(ResUtils.getText(R.string.str_add_success));
                        view.refresh();
                    }
                }, 320L);
            }

            @Override
            protected void onError(String msg, int code) {
                super.onError(msg, code);
                view.dismissProgress();
            }
        });
    }

    /**
     * Same flow as addChatTp, differing only in the API call and the modify-success text in the
     * toast.
     */
    @Override
    public void modChatTp(ChatTpReqParam param) {
        view.showProgress(null);
        Api.getInstance().modChatTp(param).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose>() {
            @Override
            protected void onSuccess(BaseRespose data) {
                MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.dismissProgress();
                        view.toast(ResUtils.getText(R.string.str_modify_success));
                        view.refresh();
                    }
                }, 320L);
            }

            @Override
            protected void onError(String msg, int code) {
                super.onError(msg, code);
                view.dismissProgress();
            }
        });
    }

    /**
     * Same flow as addChatTp, differing only in the API call and the delete-success text in the
     * toast.
     */
    @Override
    public void deleteChatTp(ChatTpReqParam param) {
        view.showProgress(null);
        Api.getInstance().deleteChatTp(param).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose>() {
            @Override
            protected void onSuccess(BaseRespose data) {
                MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.dismissProgress();
                        view.toast(ResUtils.getText(R.string.str_delete_success));
                        view.refresh();
                    }
                }, 320L);
            }

            @Override
            protected void onError(String msg, int code) {
                super.onError(msg, code);
                view.dismissProgress();
            }
        });
    }

    @Override
    public void getCommChatTpList(String doctorFlow, int pageNum, int pageSize, int tag) {
        // The success page is shown before the request starts, so an earlier empty or error page
        // is replaced while loading; the reply then branches on tag exactly as in getChatTpList
        // but reports through getCommChatTpListSuccess.
        view.showSucessPage();
        Api.getInstance().commonChatTpList(doctorFlow, pageNum, pageSize)
                .doOnSubscribe(disposable -> addDisposable(disposable)).compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ChatTpListRespEntity>() {
                    @Override
                    protected void onSuccess(ChatTpListRespEntity data) {
                        view.refreshComplete();
                        switch (tag) {
                            case 65281:
                                if (CollectionUtils.isEmpty(data.getChatTpList())) {
                                    view.showEmptyPage();
                                } else {
                                    view.showSucessPage();
                                    view.getCommChatTpListSuccess(data, tag);
                                }
                                break;
                            case 65282:
                                view.showSucessPage();
                                view.getCommChatTpListSuccess(data, tag);
                                break;
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        super.onError(msg, code);
                        view.refreshComplete();
                        if (code == CODE_NET_ERROR) {
                            view.showNetWorkErrorPage();
                        } else {
                            view.showErrorPage();
                        }
                    }
                });
    }

    @Override
    public void importCommChatTp(ImportChatTpReqParam param) {
        view.showProgress(null);
        Api.getInstance().importChatTp(param).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose>() {
            @Override
            protected void onSuccess(BaseRespose data) {
                // Unlike the other write actions, success here neither toasts nor calls refresh;
                // after the 320 ms delay the view hears only through importCommChatTpSuccess.
                MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.dismissProgress();
                        view.importCommChatTpSuccess();
                    }
                }, 320L);
            }

            @Override
            protected void onError(String msg, int code) {
                super.onError(msg, code);
                view.dismissProgress();
            }
        });
    }
}
