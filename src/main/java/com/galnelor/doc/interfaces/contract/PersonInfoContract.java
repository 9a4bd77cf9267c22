/*
 * getPersonInfo and savePersonInfo take no arguments. The View exposes getters for image name and
 * URL, name, sex id, birthday, getDoctorGood, info and getDoctorFolow. Both success callbacks hand
 * back a Doctor.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.response.Doctor;

public interface PersonInfoContract {
    interface View extends BaseView{
        void getPersonInfoSuccess(Doctor doctor);
        void savePersonInfoSuccess(Doctor doctor);
        String getDoctorImgName();
        String getDoctorImgUrl();
        String getDoctorName();
        String getDoctorSexId();
        String getDoctorBirthday();
        String getDoctorGood();
        String getDoctorInfo();
        String getDoctorFolow();
        void refreshComplete();
    }

    interface Presenter extends BasePresenter{
        void getPersonInfo();
        void savePersonInfo();
    }
}
