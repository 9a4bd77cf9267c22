/*
 * Loads one page of illustrated medical records for a patient and maps the reply to page states on
 * the GraphicDiaryContract.View. The tag tells a refresh (65281) from a load-more (65282).
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.entity.request.GraphicDiaryReqParam;
import com.galnelor.doc.entity.response.GraphicDiaryListRespEntity;
import com.galnelor.doc.interfaces.contract.GraphicDiaryContract;
import com.galnelor.doc.util.CollectionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 图文病历
 */
public class GraphicDiaryPresenter extends BasePresenterImpl<GraphicDiaryContract.View>
        implements GraphicDiaryContract.Presenter {

    public GraphicDiaryPresenter(GraphicDiaryContract.View view) {
        super(view);
    }

    /**
     * 获取图文病历列表
     */
    @Override
    public void getGraphicDiaryList(GraphicDiaryReqParam param, final int tag) {
        // Only docFlow, patientLinkFlow and pageIndex are read from param; no page size is sent
        // with this call.
        Api.getInstance().getDailyMrList(param.getDocFlow(), param.getPatientLinkFlow(), param.getPageIndex())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).compose(RxSchedulers.<GraphicDiaryListRespEntity>io_main())
                .subscribe(new BaseObserver<GraphicDiaryListRespEntity>() {
                    @Override
                    protected void onSuccess(GraphicDiaryListRespEntity data) {
                        // refreshComplete is the first step on both the success and the error
                        // path, so the view's refresh state ends on either outcome.
                        view.refreshComplete();
                        switch (tag) {
                            case 65281://刷新
                                // On refresh an empty list shows the empty page and skips the list
                                // callback. Load-more forwards the data even when the list is
                                // empty.
                                if (CollectionUtils.isEmpty(data.getDailyMrList())) {
                                    view.showEmptyPage();
                                } else {
                                    view.showSucessPage();
                                    view.getGraphicDiaryListSuccess(data, tag);
                                }
                                break;
                            case 65282://加载更多
                                view.showSucessPage();
                                view.getGraphicDiaryListSuccess(data, tag);
                                break;
                            // Any tag other than 65281 and 65282 ignores the reply apart from the
                            // refreshComplete call above.
                            default:
                                break;
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        super.onError(msg, code);
                        view.refreshComplete();
                        // CODE_NET_ERROR routes to the network error page; every other code shows
                        // the generic error page.
                        if (code == CODE_NET_ERROR) {
                            view.showNetWorkErrorPage();
                            return;
                        }
                        view.showErrorPage();
                    }
                });
    }
}
