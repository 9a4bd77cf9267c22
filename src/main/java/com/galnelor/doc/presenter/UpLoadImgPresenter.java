/*
 * Uploads one image part, tagged with doctor, patient and category, while a progress dialog with
 * an uploading message is shown. On success the dialog closes, a toast appears and the response
 * entity goes to the view. On failure the dialog closes and uploadImgError is called, so the view
 * gets a separate failure signal.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.entity.response.UploadImgRespEntity;
import com.galnelor.doc.interfaces.contract.UpLoadImgContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.MultipartBody;

public class UpLoadImgPresenter extends BasePresenterImpl<UpLoadImgContract.View> implements UpLoadImgContract.Presenter{

    public UpLoadImgPresenter(UpLoadImgContract.View view) {
        super(view);
    }

    @Override
    public void uploadImg(String doctorFlow, String patientFlow, String category, MultipartBody.Part part) {
        view.showProgress("上传中...");

        Api.getInstance().uploadImg(doctorFlow, patientFlow, category, part)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<UploadImgRespEntity>io_main())
                .subscribe(new BaseObserver<UploadImgRespEntity>(){

                    @Override
                    protected void onSuccess(UploadImgRespEntity uploadImgRespEntity) {
                        view.dismissProgress();
                        view.toast("上传成功");
                        // The toast is shown before uploadImgSuccess, so the view receives the
                        // entity after the message is already up.
                        view.uploadImgSuccess(uploadImgRespEntity);
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        view.dismissProgress();
                        // uploadImgError runs after BaseObserver's handling and after the dialog
                        // closes, which gives the view a single point to react to a failed upload.
                        view.uploadImgError();
                    }
                });
    }
}
