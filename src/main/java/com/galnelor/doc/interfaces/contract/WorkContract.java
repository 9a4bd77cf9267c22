package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.response.Register;
import com.galnelor.doc.entity.response.WorkRespEntity;

import java.util.List;

public interface WorkContract {

    interface View extends BaseView {

        void getWorkListsSuccess(List<Register> listBeans, int pageNum, int height);

        void refreshComplete();

        void getWorkInfoSuccess(WorkRespEntity resp);

        void hiddenRequestSuccessful();

    }

    interface Presenter extends BasePresenter {

        /**
         * The names rangea and pageNumw stand as declared. The page and height ints line up with
         * the int arguments of getWorkListsSuccess.
         */
        void getWorkInfo(String rangea, String docAccount, int pageNumw,int height,int type);

        void questionHide(String mrId, String msgId);

    }

}
