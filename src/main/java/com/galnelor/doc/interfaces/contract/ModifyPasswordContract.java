/*
 * Both Presenter calls take no arguments. The View exposes getters for doctor flow, mobile, new
 * password and verify code. Outcomes come back through setTimer and modifySuccess.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;

public interface ModifyPasswordContract {
    interface View extends BaseView{
        String getDoctorFlow();
        String getMobile();
        String getNewPassword();
        String getVerifyCode();
        void modifySuccess();
        void setTimer(int seconds);
    }

    interface Presenter extends BasePresenter{
        void sendVerify();
        void modifyPassword();
    }
}
