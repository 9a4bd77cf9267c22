/*
 * The Presenter pages a medicine list from MedListReqParam and adds a CommMed entry. The View gets
 * the MedItemList items already unwrapped from MedListRespEntity, together with currentPage and an
 * extra int id. It also gets an add confirmation and refresh hooks.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.CommMedReqParam;
import com.galnelor.doc.entity.request.MedListReqParam;
import com.galnelor.doc.entity.response.MedListRespEntity;

import java.util.List;

public interface MedicineContract {
    interface View extends BaseView{
        void refresh();
        void refreshComplete();
        void getMedListSuccess(List<MedListRespEntity.MedItemList> list, int currentPage, int id);
        void addCommMedSuccess();
    }
    interface Presenter extends BasePresenter{
        void getMedList(MedListReqParam reqParam,int currentPage);
        void addCommMed(CommMedReqParam reqParam);
    }

}
