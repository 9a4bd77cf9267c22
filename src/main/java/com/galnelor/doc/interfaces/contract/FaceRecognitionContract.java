/*
 * The Presenter uploads a multipart file part for a doctor id. The View then hears back with an
 * image URL string on success, or through a no-argument failure call.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;

import okhttp3.MultipartBody;

public interface FaceRecognitionContract {
    interface View extends BaseView{
        void uploadFaceRecogSuccess(String imageUrl);
        void uploadFaceRecogFail();
    }
    interface Presenter extends BasePresenter{
        void uploadFaceRecog(String doctorId,MultipartBody.Part file);
    }
}
