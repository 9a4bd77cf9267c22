/*
 * Groups the Op password calls: requesting an SMS, judging whether a password exists, verifying
 * and saving one, and reading or closing DensityFree. Each call is keyed by a doctor id or a
 * request object. verifyOpPassword passes an int type that reappears in verifyOpPasswordSuccess,
 * so the View can branch on which action started the check.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.SaveOpPasswordReqParam;
import com.galnelor.doc.entity.request.VerifyOpPasswordReqParam;
import com.galnelor.doc.entity.response.GetDensityFreeRespEntity;

public interface OpPwdContract {
    interface View extends BaseView{
        void getOpPasswordSmsSuccess(int interval);
        /**
         * A single reply delivers doctorStatus, whether the password is set, a check-list flag,
         * health and the doctorId, so the View can pick its next step from one callback.
         */
        void judgeHasOpPasswordSuccess(int doctorStatus,boolean passwordIsNotEmpty,boolean hasCheckList,int health,String doctorId);
        void verifyOpPasswordSuccess(boolean status,int type);
        void saveOpPasswordSuccess();
        void getDensityFreeSuccess(GetDensityFreeRespEntity entity);
        void closeDensityFreeSuccess();
    }
    interface Presenter extends BasePresenter{
        void getOpPasswordSms(String doctorId);
        void judgeHasOpPassword(String doctorId,int type,String doctorName);
        void verifyOpPassword(VerifyOpPasswordReqParam entity,int type);
        void saveOpPassword(SaveOpPasswordReqParam entity);
        void getDensityFree(String doctorId);
        void closeDensityFree(String doctorId);
    }
}
