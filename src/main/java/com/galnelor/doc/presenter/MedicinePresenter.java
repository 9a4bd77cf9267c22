/*
 * Searches the medicine list page by page and lets the user save a medicine as a favourite,
 * reporting to the MedicineContract.View. getMedList maps tag 65281 (refresh) and 65282 (load
 * more) to page states and passes the items with the page count. addCommMed shows progress and, on
 * success, waits 320 ms on the application handler before confirming.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.BaseRespose;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.CommMedReqParam;
import com.galnelor.doc.entity.request.MedListReqParam;
import com.galnelor.doc.entity.response.MedListRespEntity;
import com.galnelor.doc.interfaces.contract.MedicineContract;
import com.galnelor.doc.util.CollectionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 药品列表
 */
public class MedicinePresenter extends BasePresenterImpl<MedicineContract.View> implements MedicineContract.Presenter {

    public MedicinePresenter(MedicineContract.View view) {
        super(view);
    }

    /**
     * 药品列表检索
     *
     * @param param 检索参数
     * @param tag   标记
     *              65281刷新
     *              65282加载更多
     */
    @Override
    public void getMedList(MedListReqParam param, final int tag) {
        // Showing the success page before the search means a reload immediately replaces an
        // earlier empty or error page.
        view.showSucessPage();
        Api.getInstance().medSearch(param)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<MedListRespEntity>io_main())
                .subscribe(new BaseObserver<MedListRespEntity>() {
                    @Override
                    protected void onSuccess(MedListRespEntity data) {
                        view.refreshComplete();
                        switch (tag) {
                            case 65281://刷新
                                // An empty refresh shows the empty page and skips
                                // getMedListSuccess. Load-more passes even an empty item list
                                // along with its page count.
                                if (CollectionUtils.isEmpty(data.getMedItemList())) {
                                    view.showEmptyPage();
                                } else {
                                    view.showSucessPage();
                                    // The view receives the item list and the total page count
                                    // from the response as separate arguments, not the whole
                                    // entity.
                                    view.getMedListSuccess(data.getMedItemList(), data.getPageCount(), tag);
                                }
                                break;
                            case 65282://加载更多
                                view.showSucessPage();
                                view.getMedListSuccess(data.getMedItemList(), data.getPageCount(), tag);
                                break;
                            // Other tags only end the refresh.
                            default:
                                break;
                        }
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        super.onError(msg, code);
                        view.refreshComplete();
                        // Errors end the refresh first. CODE_NET_ERROR then selects the network
                        // error page, and any other code the generic error page.
                        if (code == CODE_NET_ERROR) {
                            view.showNetWorkErrorPage();
                            return;
                        }
                        view.showErrorPage();
                    }
                });
    }

    /**
     * 药品列表收藏
     *
     * @param param 药品信息
     */
    @Override
    public void addCommMed(CommMedReqParam param) {
        // param is passed to the Api unchanged, and progress stays visible until the reply is
        // handled.
        view.showProgress(null);
        Api.getInstance().addCommonMed(param)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<BaseRespose>io_main())
                .subscribe(new BaseObserver<BaseRespose>() {
                    @Override
                    protected void onSuccess(BaseRespose data) {
                        // The confirmation runs 320 ms after success through the application
                        // handler. The progress closes, a toast says the medicine was saved as a
                        // favourite, and addCommMedSuccess is called. The BaseRespose body itself
                        // is never read.
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.dismissProgress();
                                view.toast("收藏成功");
                                view.addCommMedSuccess();
                            }
                        }, 320L);
                    }

                    @Override
                    protected void onError(String msg, int code) {
                        super.onError(msg, code);
                        // On failure only the progress closes; addCommMedSuccess is not called.
                        view.dismissProgress();
                    }
                });
    }
}
