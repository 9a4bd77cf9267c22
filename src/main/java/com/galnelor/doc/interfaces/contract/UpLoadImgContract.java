/*
 * Pairs a view that gets either an upload result entity or a bare error callback with a presenter
 * that sends one multipart part and three string identifiers.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.response.UploadImgRespEntity;

import okhttp3.MultipartBody;

public interface UpLoadImgContract {

    interface View extends BaseView {

        void uploadImgSuccess(UploadImgRespEntity entity);

        /**
         * Takes no arguments, so no error detail reaches the view.
         */
        void uploadImgError();

    }

    interface Presenter extends BasePresenter {
        void uploadImg(String doctorFlow, String patientFlow, String category, MultipartBody.Part part);
    }

}
