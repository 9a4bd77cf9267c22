/*
 * The Presenter loads the summaries for a question flow and submits one with its date, content and
 * summary flow. The View gets a SummaryListResp and a refresh call.
 */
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
        void getSummaryList(String questionFlow);
        void submitSummary(String questionFlow, String summaryDate,String summaryContent,String summaryFlow);
    }
}
