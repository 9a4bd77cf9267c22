/*
 * Fetches the doctor's QR code data for a DocQrCodeContract.View, reading the doctor flow from the
 * view itself, and hands the reply back after a 320 ms delay with the progress dialog closed
 * first.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.response.DocQrCodeRespEntity;
import com.galnelor.doc.interfaces.contract.DocQrCodeContract;
import com.galnelor.doc.util.StringUtils;

public class DocQrCodePresenter extends BasePresenterImpl<DocQrCodeContract.View> implements DocQrCodeContract.Presenter {

    public DocQrCodePresenter(DocQrCodeContract.View view) {
        super(view);
    }

    @Override
    public void getQrCode() {
        // When StringUtils.isEmpty reports the flow empty, the method returns before showing
        // progress, so no request is made and the view gets no callback.
        String doctorFolow = view.getDoctorFolow();
        if (StringUtils.isEmpty(doctorFolow)) {
            return;
        }
        view.showProgress(null);
        Api.getInstance().doctorQRCode(doctorFolow).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<DocQrCodeRespEntity>() {
            @Override
            protected void onSuccess(DocQrCodeRespEntity data) {
                // The reply is held 320 ms on the application handler, and dismissProgress runs
                // before getQrCodeSuccess receives the data.
                MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.dismissProgress();
                        view.getQrCodeSuccess(data);
                    }
                }, 320L);
            }

            // On failure the dialog closes at once, and the view gets no other callback beyond
            // what super.onError does.
            @Override
            protected void onError(String msg, int code) {
                super.onError(msg, code);
                view.dismissProgress();
            }
        });
    }
}
