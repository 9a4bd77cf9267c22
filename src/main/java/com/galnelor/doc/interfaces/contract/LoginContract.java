/*
 * The Presenter's sendVerify, login and verifyLogin take no arguments. The View supplies their
 * inputs through getters for mobile, password, verify code and the agreement check. Results come
 * back through loginSuccess with a Doctor, setTimer with a seconds value, and changeToken success
 * or error-code callbacks.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.response.ChangeTokenRespEntity;
import com.galnelor.doc.entity.response.Doctor;

public interface LoginContract {
    interface View extends BaseView{
        void setTimer(int second);
        String getMobile();
        String getPassword();
        String getVerifyCode();
        boolean getIsCheckAgreement();
        void loginSuccess(Doctor entity);
        void changeTokenError(int code);
        void changeTokenSuccess(ChangeTokenRespEntity entity);
    }
    interface Presenter extends BasePresenter{
        void sendVerify();
        void login();
        void verifyLogin();
        void changeToken(String doctorFlow);
    }
}
