/*
 * The Presenter pages Mr records for a patient link flow and a doctor flow. The View receives the
 * response entity with the requestCode, along with a refreshComplete signal.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.response.MrListRespEntity;

public interface MrListContract {
    interface View extends BaseView{
        void refreshComplete();
        void getMrListSuccess(MrListRespEntity entity,int requestCode);
    }
    interface Presenter extends BasePresenter{
        void getMrList(String patientLinkFlow,String doctorFlow,int pageIndex,int pageSize,int requestCode);
    }
}
