/*
 * Pairs a work view that receives a paged register list, summary info and completion signals with
 * a presenter that loads work info and hides questions.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.response.Register;
import com.galnelor.doc.entity.response.WorkRespEntity;

import java.util.List;

public interface WorkContract {

    interface View extends BaseView {

        /**
         * Gets pageCount and requestCode along with the registers, so the caller can limit further
         * paging.
         */
        void getWorkListsSuccess(List<Register> registers, int pageCount, int requestCode);

        void refreshComplete();

        void getWorkInfoSuccess(WorkRespEntity resp);

        void hiddenRequestSuccessful();

    }

    interface Presenter extends BasePresenter {

        /**
         * Takes paging arguments and a requestCode explicitly, like the visit detail request.
         */
        void getWorkInfo(String doctorFlow, String refreshServiceStatus, int pageIndex,int pageSize,int requestCode);

        void questionHide(String doctorFlow, String questionFlow);

    }

}
