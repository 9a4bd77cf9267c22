/*
 * Uploads a face image as a multipart part for the given doctor flow and reports the result to a
 * FaceRecognitionContract.View, also broadcasting a BaseEvent through EventBusUtils when the
 * upload succeeds.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.entity.response.FaceRecognitionRespEntity;
import com.galnelor.doc.interfaces.contract.FaceRecognitionContract;
import com.galnelor.doc.util.EventBusUtils;

import okhttp3.MultipartBody;

public class FaceRecognitionPresenter extends BasePresenterImpl<FaceRecognitionContract.View> implements FaceRecognitionContract.Presenter {

    public FaceRecognitionPresenter(FaceRecognitionContract.View view) {
        super(view);
    }

    @Override
    public void uploadFaceRecog(String docDoctorFlow, MultipartBody.Part icon) {
        // The progress opened here closes on both paths, and without the 320 ms handler delay the
        // other presenters apply.
        view.showProgress("");
        Api.getInstance().uploadFaceRecog(docDoctorFlow, icon).doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<FaceRecognitionRespEntity>() {
            @Override
            protected void onSuccess(FaceRecognitionRespEntity data) {
                // The event goes out before the view hears of success, and the view receives the
                // cert URL from the reply while the dialog is still shown.
                EventBusUtils.sendEvent(new BaseEvent<>(65282));
                view.uploadFaceRecogSuccess(data.getCertUrl());
                view.dismissProgress();
            }

            @Override
            protected void onError(String msg, int code) {
                // Failure closes the progress and then calls uploadFaceRecogFail, giving the view
                // an explicit failure callback in addition to super.onError.
                super.onError(msg, code);
                view.dismissProgress();
                view.uploadFaceRecogFail();
            }
        });
    }
}
