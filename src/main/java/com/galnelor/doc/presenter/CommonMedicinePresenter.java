/*
 * Loads and edits a doctor's common medicine list for a CommonMedicineContract.View using the same
 * request pattern: each Api call registers its subscription through addDisposable, goes through
 * RxSchedulers.io_main() and answers in a BaseObserver. The list load picks the empty, success,
 * network-error or error page from the tag and the reply. Add, modify and delete each show
 * progress; on success they wait 320 ms on the application handler before closing it, toasting and
 * calling refresh, and on failure they close the progress at once.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.R;
import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.BaseRespose;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.CommMedListReqParam;
import com.galnelor.doc.entity.request.CommMedReqParam;
import com.galnelor.doc.entity.response.CommonMedicineRespEntity;
import com.galnelor.doc.interfaces.contract.CommonMedicineContract;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.ResUtils;

public class CommonMedicinePresenter extends BasePresenterImpl<CommonMedicineContract.View> implements CommonMedicineContract.Presenter {

    public CommonMedicinePresenter(CommonMedicineContract.View view) {
        super(view);
    }

    @Override
    public void getCommMedList(CommMedListReqParam param, int tag) {
        // The success page is shown before the request so the list area is visible while loading;
        // refreshComplete then runs in both onSuccess and onError.
        view.showSucessPage();
        Api.getInstance().commonMedList(param).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<CommonMedicineRespEntity>() {
            @Override
            protected void onSuccess(CommonMedicineRespEntity data) {
                view.refreshComplete();
                // Tag 65281 turns an empty medicine list into the empty page; tag 65282 hands the
                // data to getCommMedListSuccess even with no items; any other tag ends after
                // refreshComplete.
                switch (tag) {
                    case 65281:
                        if (CollectionUtils.isEmpty(data.getMedItemList())) {
                            view.showEmptyPage();
                        } else {
                            view.showSucessPage();
                            view.getCommMedListSuccess(data, tag);
                        }
                        break;
                    case 65282:
                        view.showSucessPage();
                        view.getCommMedListSuccess(data, tag);
                        break;
                }
            }

            @Override
            protected void onError(String msg, int code) {
                super.onError(msg, code);
                view.refreshComplete();
                // Only a code equal to CODE_NET_ERROR shows the network-error page; any other code
                // falls through to showErrorPage.
                if (code == CODE_NET_ERROR) {
                    view.showNetWorkErrorPage();
                } else {
                    view.showErrorPage();
                }
            }
        });
    }

    @Override
    public void addCommMed(CommMedReqParam param) {
        view.showProgress(null);
        Api.getInstance().addCommonMed(param).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseRespose>() {
            @Override
            protected void onSuccess(BaseRespose data) {
                // dismissProgress comes first in the delayed runnable so the dialog closes before
                // the toast appears and before refresh asks the view to reload.
                MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.dismissProgress();
                        view.toast("收藏成功");
                        view.refresh();
                    }
                }, 320L);
            }

            @Override
            protected void onError(String msg, int code) {
                // super.onError runs before dismissProgress, so whatever the base observer does
                // with the message happens while the dialog is still shown.
                super.onError(msg, code);
                view.dismissProgress();
            }
        });
    }

    @Override
    public void modCommMed(CommMedReqParam param) {
        view.showProgress(null);
        Api.getInstance().modCommonMed(param).doOnSubscribe(disposable -> addDisposable(disposable))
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

    @Override
    public void deleteCommMed(CommMedReqParam param) {
        view.showProgress(null);
        Api.getInstance().deleteCommonMed(param).doOnSubscribe(disposable -> addDisposable(disposable))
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
}
