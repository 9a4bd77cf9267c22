/*
 * MVP pairing for CommMed entries. The Presenter lists entries from a request object plus an int
 * named type, and it adds, modifies and deletes entries through CommMedReqParam. The View receives
 * list results tagged with a currentPage int, along with refresh and refreshComplete hooks.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.CommMedListReqParam;
import com.galnelor.doc.entity.request.CommMedReqParam;
import com.galnelor.doc.entity.response.CommonMedicineRespEntity;

public interface CommonMedicineContract {
    interface View extends BaseView{
        void refresh();
        void refreshComplete();
        void getCommMedListSuccess(CommonMedicineRespEntity entity,int currentPage);

    }
    interface Presenter extends BasePresenter{
        void getCommMedList(CommMedListReqParam entity,int type);
        void addCommMed(CommMedReqParam entity);
        void modCommMed(CommMedReqParam entity);
        void deleteCommMed(CommMedReqParam entity);
    }
}
