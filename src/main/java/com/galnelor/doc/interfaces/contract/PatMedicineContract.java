/*
 * The Presenter has one list call, taking a PatMedListReqParam and an int named type. The View
 * gets the result as the same CommonMedicineRespEntity type with currentPage, along with refresh
 * and refreshComplete hooks.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.PatMedListReqParam;
import com.galnelor.doc.entity.response.CommonMedicineRespEntity;

public interface PatMedicineContract {
    interface View extends BaseView{
        void refresh();
        void refreshComplete();
        void getPatMedListSuccess(CommonMedicineRespEntity entity,int currentPage);

    }
    interface Presenter extends BasePresenter{
        void getPatMedList(PatMedListReqParam entity,int type);
    }
}
