/*
 * Searches diagnoses page by page for a DiagContract.View, building a DiagReq from the paging
 * values, the doctor flow that AccountManager returns and the search text. The reply reaches the
 * view's getDiagList according to the tag, while errors only end the refresh without switching
 * pages.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.DiagReq;
import com.galnelor.doc.entity.response.DiagResp;
import com.galnelor.doc.interfaces.contract.DiagContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.DictUtils;
import com.galnelor.doc.util.StringUtils;

public class DiagPresenter extends BasePresenterImpl<DiagContract.View> implements DiagContract.Presenter {

    public DiagPresenter(DiagContract.View view) {
        super(view);
    }

    @Override
    public void getDiagList(int pageIndex, int pageSize, String diagTypeId, String searchContent, int tag) {
        String diagType = DictUtils.getDiagType(MyApplication.getApplication());
        String docFlow = AccountManager.getInstance().getDocFlow(MyApplication.getApplication());
        // The request carries pageIndex, pageSize, the doctor flow, the search text and, as its
        // last write, the caller's diagTypeId passed through StringUtils.strSafe.
        DiagReq request = new DiagReq();
        request.setPageIndex(pageIndex);
        request.setPageSize(pageSize);
        request.setDoctorFlow(docFlow);
        request.setDiagTypeId(diagType);
        request.setSearchContent(searchContent);
        request.setDiagTypeId(StringUtils.strSafe(diagTypeId));
        Api.getInstance().searchDiag(request)
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<DiagResp>() {
                    @Override
                    protected void onSuccess(DiagResp data) {
                        view.refreshComplete();
                        // Unlike the other list presenters, no success page is shown here: tag
                        // 65281 with an empty list shows the empty page, otherwise the list goes
                        // straight to view.getDiagList; tag 65282 passes even an empty list on.
                        switch (tag) {
                            case 65281:
                                if (CollectionUtils.isEmpty(data.getDiagList())) {
                                    view.showEmptyPage();
                                } else {
                                    view.getDiagList(data.getDiagList(), tag);
                                }
                                break;
                            case 65282:
                                view.getDiagList(data.getDiagList(), tag);
                                break;
                        }
                    }

                    // Errors end the refresh but show no error page, so the view keeps whatever
                    // page it already had.
                    @Override
                    protected void onError(String msg, int code) {
                        super.onError(msg, code);
                        view.refreshComplete();
                    }
                });
    }
}
