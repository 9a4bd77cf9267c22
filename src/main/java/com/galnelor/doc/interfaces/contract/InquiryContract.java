/*
 * The Presenter fetches one page of the inquiry list from an InquiryListReqParam. The View gets
 * the response entity with a currentPage value, along with a refreshComplete signal.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.InquiryListReqParam;
import com.galnelor.doc.entity.response.InquiryListRespEntity;

public interface InquiryContract {
    interface View extends  BaseView{
        void refreshComplete();
        void getInquiryListSuccess(InquiryListRespEntity entity,int currentPage);
    }
    interface Presenter extends BasePresenter{
        void getInquiryList(InquiryListReqParam entity,int currentPage);
    }
}
