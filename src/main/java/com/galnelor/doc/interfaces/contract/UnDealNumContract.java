/*
 * The Presenter asks for the UnDeal count of a doctor id, and the View receives that count as an
 * int.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;

public interface UnDealNumContract {
    interface View extends BaseView{
        void getUnDealNumSuccess(int unDealNum);
    }
    interface Presenter extends BasePresenter{
        void getUnDealNum(String doctorId);
    }
}
