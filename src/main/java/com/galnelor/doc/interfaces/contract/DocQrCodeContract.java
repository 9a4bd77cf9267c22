/*
 * The Presenter's getQrCode takes no arguments, and the View's getDoctorFolow is the only input
 * the View exposes. The response comes back through getQrCodeSuccess.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.response.DocQrCodeRespEntity;

public interface DocQrCodeContract {
    interface View extends BaseView{
        void getQrCodeSuccess(DocQrCodeRespEntity entity);
        String getDoctorFolow();
    }

    interface Presenter extends BasePresenter{
        void getQrCode();
    }
}
