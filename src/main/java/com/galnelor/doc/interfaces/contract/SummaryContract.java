package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.response.SummaryListResp;

public interface SummaryContract {
    interface View extends BaseView{
        void getSummaryList(SummaryListResp resp);
        void refresh();
    }

    interface Presenter extends BasePresenter{
        void getSummaryList(String doctorFlow);
        void submitSummary(String doctorFlow, String summaryItemCode,String targetFlow,String summaryType);
    }
}
