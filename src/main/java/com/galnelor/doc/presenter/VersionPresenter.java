/*
 * Wraps two separate lookups for a VersionContract.View: the app version info, shown as an update
 * dialog, and a dictionary entry by type, shown through the loading, success and error pages. Each
 * request registers its Disposable through addDisposable and receives results through
 * BaseObserver.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.entity.response.DictRespEntity;
import com.galnelor.doc.entity.response.VersionRespEntity;
import com.galnelor.doc.interfaces.contract.VersionContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class VersionPresenter extends BasePresenterImpl<VersionContract.View> implements VersionContract.Presenter{

    public VersionPresenter(VersionContract.View view) {
        super(view);
    }

    /**
     * Opens no dialog or page itself, but closes the progress dialog on both success and failure,
     * so it also ends a dialog the caller opened.
     */
    @Override
    public void getVersion() {
        Api.getInstance().version()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<VersionRespEntity>io_main())
                .subscribe(new BaseObserver<VersionRespEntity>(){

                    @Override
                    protected void onSuccess(VersionRespEntity versionRespEntity) {
                        view.dismissProgress();
                        // The whole response goes to showUpdateDialog; deciding whether an update
                        // is needed is left to the view.
                        view.showUpdateDialog(versionRespEntity);
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        view.dismissProgress();
                    }
                });
    }

    @Override
    public void getDictInfo(String dictType) {
        view.showLoadingPage();
        Api.getInstance().dictInfo(dictType)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<DictRespEntity>io_main())
                .subscribe(new BaseObserver<DictRespEntity>(){

                    @Override
                    protected void onSuccess(DictRespEntity entity) {
                       view.showSucessPage();
                        view.getDictInfoSuccess(entity);
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        // Every error, network failures included, leads to the general error page;
                        // unlike ServiceSettingPresenter, there is no separate network page here.
                        view.showErrorPage();
                    }
                });
    }
}
