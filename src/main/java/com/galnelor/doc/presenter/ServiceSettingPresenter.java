/*
 * Fetches and saves a doctor's service settings and the list of visit question time settings, and
 * reports back to a ServiceSettingContract.View. Each public method reads its input from the view,
 * either the docFolow key or a request object, then calls one Api endpoint and passes the
 * subscription to addDisposable from BasePresenterImpl. Successful results reach the view 320 ms
 * later through the application handler, while errors are handled at once. Loads drive the view's
 * loading, success and error pages; saves, adds and deletes drive its progress dialog instead.
 */
package com.galnelor.doc.presenter;

import android.text.TextUtils;

import com.galnelor.doc.R;
import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.SaveServiceSettingReqParam;
import com.galnelor.doc.entity.response.ServiceSettingRespEntity;
import com.galnelor.doc.entity.response.VisitQuestionSettingsRespEntity;
import com.galnelor.doc.interfaces.contract.ServiceSettingContract;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Holds no state of its own: the view given to the constructor is both the only source of input
 * and the only receiver of results.
 */
public class ServiceSettingPresenter extends BasePresenterImpl<ServiceSettingContract.View> implements ServiceSettingContract.Presenter{

    public ServiceSettingPresenter(ServiceSettingContract.View view) {
        super(view);
    }

    /**
     * Loads the service settings for the key from view.getDocFolow(). The loading page is shown
     * first, so a successful response ends in showSucessPage before the data is handed to the
     * view.
     */
    @Override
    public void getServiceInfo() {
        view.showLoadingPage();
        String docFolow = view.getDocFolow();
        // An empty key ends the call with no request and no further view callback.
        if (StringUtils.isEmpty(docFolow)) {
            return;
        }
        Api.getInstance().serviceSettingsDetail(docFolow)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Each request passes its Disposable to addDisposable as soon as it is
                        // subscribed, before any result can arrive.
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<ServiceSettingRespEntity>io_main())
                .subscribe(new BaseObserver<ServiceSettingRespEntity>(){

                    @Override
                    protected void onSuccess(final ServiceSettingRespEntity data) {
                        // The page switch and the data delivery run 320 ms after the response, on
                        // the handler from MyApplication.getMyAppHandler(), rather than directly
                        // inside the observer callback.
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            public void run() {
                                view.showSucessPage();
                                view.getServiceInfoSuccess(data);
                            }
                        }, 320);
                    }

                    @Override
                    protected void onError(String message, int code) {
                        // super.onError runs first, so BaseObserver's own error handling happens
                        // before the page changes.
                        super.onError(message, code);
                        // network error code
                        if (code == CODE_NET_ERROR) {
                            // A network failure gets its own page, separate from the general error
                            // page below.
                            view.showNetWorkErrorPage();
                            return;
                        }
                        // Any code other than 65281 shows the error page, so the loading page
                        // ends and no request is sent again on its own.
                        view.showErrorPage();
                    }
                });
    }

    /**
     * Saves the settings object built by the view, then refreshes the view with the server's copy
     * and confirms the save.
     */
    @Override
    public void saveService() {
        view.showProgress(null);
        SaveServiceSettingReqParam saveServiceSettingReqParam = view.getSaveServiceSettingReqParam();
        // A null request object ends the call without sending anything.
        if (saveServiceSettingReqParam == null) {
            return;
        }
        Api.getInstance().saveServiceSettings(saveServiceSettingReqParam)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<ServiceSettingRespEntity>io_main())
                .subscribe(new BaseObserver<ServiceSettingRespEntity>(){

                    @Override
                    protected void onSuccess(final ServiceSettingRespEntity data) {
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            public void run() {
                                view.dismissProgress();
                                view.getServiceInfoSuccess(data);
                                // TextUtils.equals accepts null, so a missing flag just skips the
                                // jump; only the exact value "Y" opens the service setting screen,
                                // and this happens after the refreshed data has already been
                                // passed to the view.
                                if (TextUtils.equals(data.getDoesGoToSettingsDetail(),"Y")) {
                                    view.launchServiceSetting();
                                }

                                // When the server sends its own toast message, that message is
                                // shown instead of the default text and saveServiceSuccess is not
                                // called. For example, a response with toastMsg set refreshes the
                                // view, may open the settings screen, and shows only the server's
                                // message.
                                if (StringUtils.isNotEmpty(data.getToastMsg())) {
                                    view.toast(data.getToastMsg());
                                } else {
                                    view.saveServiceSuccess(data);
                                    view.toast(ResUtils.getText(R.string.str_save_success));
                                }
                            }
                        }, 320);
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        // A failed save only closes the progress dialog; BaseObserver's onError
                        // runs before it.
                        view.dismissProgress();
                    }
                });
    }

    /**
     * Loads the visit question time settings list for the same docFolow key that getServiceInfo
     * uses, with the same loading, success and error page flow.
     */
    @Override
    public void launchGiveVisitAskTimeStting() {
        view.showLoadingPage();
        String docFolow = view.getDocFolow();
        if (StringUtils.isEmpty(docFolow)) {
            return;
        }
        Api.getInstance().questionSettingsList(docFolow)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<List<VisitQuestionSettingsRespEntity>>io_main())
                .subscribe(new BaseObserver<List<VisitQuestionSettingsRespEntity>>(){

                    @Override
                    protected void onSuccess(final List<VisitQuestionSettingsRespEntity> data) {
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            public void run() {
                                // Unlike getServiceInfo, this also closes the progress dialog
                                // before showing the success page and the list.
                                view.dismissProgress();
                                view.showSucessPage();
                                view.getGiveVisitAskTimeSttingSuccess(data);
                            }
                        }, 320);
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        // The progress dialog is closed here too, before the network or general
                        // error page is chosen.
                        view.dismissProgress();
                        // network error code
                        if (code == CODE_NET_ERROR) {
                            view.showNetWorkErrorPage();
                            return;
                        }
                        // As in getServiceInfo, every code except 65281 shows the error page and
                        // the request is not repeated.
                        view.showErrorPage();
                    }
                });
    }

    /**
     * Sends the entry from view.getVisitQuestionSettingsReqParam() to questionSettingsSave.
     * deleteGiveVisitAskTimeSetting reads the same view method, so the view decides which entry
     * each call acts on.
     */
    @Override
    public void addGiveVisitAskTimeSetting() {
        view.showProgress(null);
        VisitQuestionSettingsRespEntity visitQuestionSettingsReqParam = view.getVisitQuestionSettingsReqParam();
        if (visitQuestionSettingsReqParam == null) {
            return;
        }

        Api.getInstance().questionSettingsSave(visitQuestionSettingsReqParam)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<BaseObserver>io_main())
                .subscribe(new BaseObserver<BaseObserver>(){

                    // The response value is never read: success alone triggers, after the 320 ms
                    // delay, the fixed toast and then addGiveVisitAskTimeSttingComplete.
                    @Override
                    protected void onSuccess(BaseObserver orderAskTimeSettingRespEntity) {
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            public void run() {
                                view.dismissProgress();
                                view.toast("添加成功！");
                                view.addGiveVisitAskTimeSttingComplete();
                            }
                        }, 320);
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        // On failure only the dialog closes; the completion callback is not
                        // called.
                        view.dismissProgress();
                    }
                });
    }

    /**
     * Deletes the entry from view.getVisitQuestionSettingsReqParam() through questionSettingsDel;
     * a null entry ends the call without a request.
     */
    @Override
    public void deleteGiveVisitAskTimeSetting() {
        view.showProgress(null);
        VisitQuestionSettingsRespEntity visitQuestionSettingsReqParam = view.getVisitQuestionSettingsReqParam();
        if (visitQuestionSettingsReqParam == null) {
            return;
        }

        Api.getInstance().questionSettingsDel(visitQuestionSettingsReqParam)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<BaseObserver>io_main())
                .subscribe(new BaseObserver<BaseObserver>(){

                    // As with adding, only success matters: after 320 ms the dialog closes, a
                    // fixed toast appears and deleteGiveVisitAskTimeSttingComplete tells the view
                    // to update.
                    @Override
                    protected void onSuccess(BaseObserver orderAskTimeSettingRespEntity) {
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            public void run() {
                                view.dismissProgress();
                                view.toast("删除成功！");
                                view.deleteGiveVisitAskTimeSttingComplete();
                            }
                        }, 320);
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        view.dismissProgress();
                    }
                });
    }
}
