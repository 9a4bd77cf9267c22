/*
 * Loads and submits summaries for a question, always as the doctor whose flow AccountManager
 * holds. getSummaryList passes the server's list to the view. submitSummary first checks its
 * input, then builds a SubmitSummaryReq and asks the view to refresh once the server accepts it.
 * Both close the progress dialog before BaseObserver's own error handling runs.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.entity.request.SubmitSummaryReq;
import com.galnelor.doc.entity.response.SummaryListResp;
import com.galnelor.doc.interfaces.contract.SummaryContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.util.StringUtils;

public class SummaryPresenter extends BasePresenterImpl<SummaryContract.View> implements SummaryContract.Presenter{

    public SummaryPresenter(SummaryContract.View view) {
        super(view);
    }

    /**
     * questionFlow is passed on without a check; the doctor key comes from the signed-in account,
     * not from the caller.
     */
    @Override
    public void getSummaryList(String questionFlow) {
        view.showProgress(null);

        String doctorFlow = AccountManager.getInstance().getDocFlow();

        Api.getInstance().getSummaryList(doctorFlow, questionFlow)
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.<SummaryListResp>io_main())
                .subscribe(new BaseObserver<SummaryListResp>() {

                    @Override
                    protected void onSuccess(SummaryListResp summaryListResp) {
                        view.dismissProgress();
                        view.getSummaryList(summaryListResp);
                    }

                    @Override
                    protected void onError(String s, int i) {
                        view.dismissProgress();
                        super.onError(s, i);
                    }
                });
    }

    @Override
    public void submitSummary(String questionFlow, String summaryDate, String summaryContent, String summaryFlow) {

        // The date is checked before the content, so when both are empty only the date toast
        // shows. Either failure returns before the progress dialog opens.
        if (StringUtils.isEmpty(summaryDate)) {
            view.toast("请选择日期");
            return;
        }

        if (StringUtils.isEmpty(summaryContent)) {
            view.toast("请输入小结内容");
            return;
        }

        view.showProgress(null);

        String doctorFlow = AccountManager.getInstance().getDocFlow();

        SubmitSummaryReq req = new SubmitSummaryReq();

        // A non-empty summaryFlow marks an edit of that summary. Without it the request carries no
        // summaryFlow, which matches the "add" toast chosen in onSuccess.
        if (StringUtils.isNotEmpty(summaryFlow)) {
            req.setSummaryFlow(summaryFlow);
        }

        req.setDoctorFlow(doctorFlow);
        req.setQuestionFlow(questionFlow);
        req.setSummaryDate(summaryDate);
        req.setSummaryContent(summaryContent);

        Api.getInstance().submitSummary(req)
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        view.dismissProgress();

                        // The same summaryFlow test chooses the toast: a success message for
                        // editing, or one for adding.
                        if (StringUtils.isNotEmpty(summaryFlow)) {
                            view.toast("修改小结成功");
                        } else {
                            view.toast("新增小结成功");
                        }

                        // refresh is called in both cases, so the view reloads after either an add
                        // or an edit.
                        view.refresh();
                    }

                    @Override
                    protected void onError(String s, int i) {
                        view.dismissProgress();
                        super.onError(s, i);
                    }
                });

    }
}
