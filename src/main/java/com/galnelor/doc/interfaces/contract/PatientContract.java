/*
 * Holds two parallel list flows, one for patients and one for follow-up patients. Each flow pairs
 * a request object and a pageSource int on the Presenter with a response entity and a currentPage
 * int on the View. Both flows share a single refreshComplete signal.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.FollowUpPatListReqParam;
import com.galnelor.doc.entity.request.PatientListReqParam;
import com.galnelor.doc.entity.response.FollowUpPatListRespEntity;
import com.galnelor.doc.entity.response.PatientListRespEntity;

public interface PatientContract {
    interface View extends BaseView{
        void refreshComplete();
        void getPatientListSuccess(PatientListRespEntity entity,int currentPage);
        void getFollowUpPatListSuccess(FollowUpPatListRespEntity entity, int currentPage);
    }
    interface Presenter extends BasePresenter{
        void getPatientList(PatientListReqParam entity, int pageSource);
        void getFollowUpPatList(FollowUpPatListReqParam entity, int pageSource);
    }
}
