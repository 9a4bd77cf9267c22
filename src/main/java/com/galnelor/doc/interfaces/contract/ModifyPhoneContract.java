/*
 * Here the Presenter takes its inputs as request objects: sendVerify takes a VerifyReqParam and
 * modifyPhone takes an UpdatePhoneReqParam. The View hears of a sent code, a timer start in
 * seconds, and the new phone string.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.UpdatePhoneReqParam;
import com.galnelor.doc.entity.request.VerifyReqParam;

public interface ModifyPhoneContract {
    interface View extends BaseView{
        void modifySuccess(String phone);
        void sendVerifySuccess();
        void startTimer(int second);
    }
    interface Presenter extends BasePresenter{
        void sendVerify(VerifyReqParam entity);
        void modifyPhone(UpdatePhoneReqParam entity);
    }
}
