/*
 * Drives the visit screen by calling Api endpoints and reporting each outcome back to the
 * VisitContract.View given to the constructor. Every method builds the same Rx chain: the
 * subscription is handed to addDisposable when it starts, RxSchedulers.io_main() sets the threads,
 * and a BaseObserver turns success or failure into view calls after first passing errors to the
 * base onError. Most actions show a progress indicator before the request and dismiss it in both
 * callbacks. uploadAudio feeds into submitAnswer once the file is stored, so a voice answer ends
 * on the same path as any other answer, which refreshes the view and posts an event.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.base.retrofit.UploadWrapper;
import com.galnelor.doc.entity.request.FinishTreatmentReqParam;
import com.galnelor.doc.entity.request.ModQuestionNumReqParam;
import com.galnelor.doc.entity.request.RecallQuestionDetailReqParam;
import com.galnelor.doc.entity.request.RevokeOneRecipeReqParam;
import com.galnelor.doc.entity.request.RevokeRecipeReqParam;
import com.galnelor.doc.entity.request.SubmitAnswerReqParam;
import com.galnelor.doc.entity.request.VisitQuestionGiveReqParam;
import com.galnelor.doc.entity.response.GetMrDetailRespEntity;
import com.galnelor.doc.entity.response.UploadAudioRespEntity;
import com.galnelor.doc.entity.response.VisitDetailRespEntity;
import com.galnelor.doc.interfaces.contract.VisitContract;
import com.galnelor.doc.util.EventBusUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.MultipartBody;

/**
 * Declares no fields of its own; callers get no return value, and every result arrives later
 * through view callbacks.
 */
public class VisitPresenter extends BasePresenterImpl<VisitContract.View> implements VisitContract.Presenter {

    public VisitPresenter(VisitContract.View view) {
        super(view);
    }

    /**
     * 问诊单据信息
     */
    @Override
    public void getVisitDetail(String doctorFlow, String questionFlow, int pageNum,int pageSize,int from) {
        view.showSucessPage();
        // pageNum and pageSize go to the endpoint, but from is never sent; it only travels back to
        // the view with the list so the view can tell which load produced the page.
        Api.getInstance().visitDetail(doctorFlow,questionFlow,pageNum, pageSize).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).compose(RxSchedulers.io_main()).subscribe(new BaseObserver<VisitDetailRespEntity>() {
            @Override
            protected void onSuccess(VisitDetailRespEntity response) {
                // loadMoreComplete runs first in both callbacks, so the paging indicator stops
                // whether the request succeeds or fails.
                view.loadMoreComplete();
                view.getVisitDetailSuccess(response);
                view.showSucessPage();
                // The whole response goes to getVisitDetailSuccess, while only its detail list,
                // tagged with from, goes to getVisitListSuccess.
                view.getVisitListSuccess(response.getDetailList(),from);
            }

            @Override
            protected void onError(String message, int code) {
                super.onError(message, code);
                view.loadMoreComplete();
                // Only CODE_NET_ERROR gets the network error page; any other code, such as a
                // server-side failure, falls through to showErrorPage.
                if(code == CODE_NET_ERROR){
                    view.showNetWorkErrorPage();
                }else {
                    view.showErrorPage();
                }
            }
        });
    }


    /**
     * 医生端提交回答
     */
    @Override
    public void submitAnswer(SubmitAnswerReqParam param) {
        // No progress is shown here because this is also called from uploadAudio after that method
        // has already dismissed its own indicator.
        Api.getInstance().submitAnswer(param).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).compose(RxSchedulers.io_main()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                // A successful answer reloads the view and posts a BaseEvent with code 65285
                // through EventBusUtils; on failure only the base handler runs, so the view is not
                // refreshed.
                view.refresh();
                EventBusUtils.sendEvent(new BaseEvent<>(65285));
            }

            @Override
            protected void onError(String message, int code) {
                super.onError(message, code);
            }
        });
    }



    /**
     * Sending audio takes two steps. The file is uploaded as a multipart part named "audio", then
     * the answer is submitted with the file name the server returned. patientLinkFlow is used
     * only by the upload; the answer carries doctorFlow and questionFlow.
     */
    @Override
    public void uploadAudio(File file, long audioDuration,String doctorFlow, String patientLinkFlow, String questionFlow) {
        view.showProgress(null);
        // The file is wrapped as a multipart part under the form field name "audio".
        MultipartBody.Part part = UploadWrapper.uploadFilePart("audio", file);
        // The duration is sent as its decimal string, for example 12 becomes "12"; "question" and
        // "aac" are fixed for every call.
        Api.getInstance().uploadAudio("question","aac",audioDuration+"",doctorFlow,patientLinkFlow,part).doOnSubscribe(disposable ->
                addDisposable(disposable)).compose(RxSchedulers.io_main()).subscribe(new BaseObserver<UploadAudioRespEntity>() {
            @Override
            protected void onSuccess(UploadAudioRespEntity uploadAudioRespEntity) {
                // Progress is dismissed before submitAnswer runs, since submitAnswer neither shows
                // nor dismisses an indicator.
                view.dismissProgress();
                SubmitAnswerReqParam param = new SubmitAnswerReqParam();
                param.setAudioDuration(audioDuration);
                param.setAudioName(uploadAudioRespEntity.getAudioName());
                param.setDoctorFlow(doctorFlow);
                param.setQuestionFlow(questionFlow);
                // The server-assigned audio name links the answer to the uploaded file; this
                // starts a second request whose failure goes only to that request's own error
                // handler.
                submitAnswer(param);

            }

            @Override
            protected void onError(String message , int code) {
                // When the upload fails, no answer is submitted.
                view.dismissProgress();
                super.onError(message , code);
            }
        });
    }


    /**
     * 完成诊疗
     */
    @Override
    public void finishTreatment(FinishTreatmentReqParam param) {
        view.showProgress(null);
        Api.getInstance().finishTreatment(param).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).compose(RxSchedulers.io_main()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                view.dismissProgress();
                // Only an isPlatClose of exactly "Y" yields true; null, "N" or "y" all yield
                // false.
                view.finishTreatmentSuccess("Y".equals(param.getIsPlatClose()));
            }

            @Override
            protected void onError(String message, int code) {
                super.onError(message, code);
                // Only code 300 triggers finishTreatmentFailNeedSupplementIllHistory, which
                // receives both the code and the message; the progress is dismissed after it in
                // every error case.
                if (code == 300) {
                    view.finishTreatmentFailNeedSupplementIllHistory(code,message);
                }
                view.dismissProgress();
            }
        });
    }


    /**
     * 撤回处方
     */
    @Override
    public void revokeRecipe(RevokeRecipeReqParam param) {
        view.showProgress(null);
        Api.getInstance().revokeRecipe(param).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).compose(RxSchedulers.io_main()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                view.dismissProgress();
                view.revokeRecipeSuccess();
                // The view refreshes on success and on failure alike, so the recipe state is
                // reloaded however the revoke ends.
                view.refresh();
            }

            @Override
            protected void onError(String message, int code) {
                super.onError(message, code);
                view.dismissProgress();
                view.refresh();
            }
        });
    }


    /**
     * 撤回单个处方
     */
    @Override
    public void revokeOneRecipe(String doctorFlow,String adviceRecipeFlow) {
        view.showProgress("");
        // The request body is built here from the two flow values rather than passed in by the
        // caller.
        Api.getInstance().revokeOneRecipe(new RevokeOneRecipeReqParam(doctorFlow,adviceRecipeFlow)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).compose(RxSchedulers.io_main()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                view.revokeOneRecipeSuccess();
                view.dismissProgress();
            }

            @Override
            protected void onError(String message, int code) {
                super.onError(message, code);
                // Only code 102 refreshes the view here; a successful revoke reports
                // revokeOneRecipeSuccess without a refresh.
                if (102 == code){
                    view.refresh();
                }
                view.dismissProgress();
            }
        });
    }


    /**
     * 获取电子病历详情
     */
    @Override
    public void getMrDetail(String doctorFlow,String questionFlow) {
        view.showProgress("");
        Api.getInstance().getMrDetail(doctorFlow,questionFlow).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).compose(RxSchedulers.io_main()).subscribe(new BaseObserver<GetMrDetailRespEntity>() {
            @Override
            protected void onSuccess(GetMrDetailRespEntity getMrDetailRespEntity) {
                // The view gets the detail before the progress is dismissed; on error only code
                // 102 also triggers a refresh.
                view.getMrDetailSuccess(getMrDetailRespEntity);
                view.dismissProgress();
            }

            @Override
            protected void onError(String message, int code) {
                super.onError(message, code);
                if (102 == code){
                    view.refresh();
                }
                view.dismissProgress();
            }
        });
    }


    /**
     * 撤回聊天消息
     */
    @Override
    public void recallMsg(RecallQuestionDetailReqParam param) {
        // No progress indicator is shown for recalling a message, and a failure reaches only the
        // base error handler.
        Api.getInstance().recallQuestionDetail(param).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).compose(RxSchedulers.io_main()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                view.recallMsgSuccess();
            }

            @Override
            protected void onError(String message, int code) {
                super.onError(message, code);
            }
        });
    }


    /**
     * 扣减数量
     */
    @Override
    public void modQuestionNum(ModQuestionNumReqParam param) {
        view.showProgress("");
        Api.getInstance().modQuestionNum(param).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).compose(RxSchedulers.io_main()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                // The indicator is dismissed before modQuestionNumSuccess, so the view handles
                // success with no progress showing.
                view.dismissProgress();
                view.modQuestionNumSuccess();
            }

            @Override
            protected void onError(String message, int code) {
                super.onError(message, code);
                view.dismissProgress();
            }
        });
    }


    /**
     * 赠送问诊次数
     */
    @Override
    public void giveQuestionNum(VisitQuestionGiveReqParam param) {
        view.showProgress("");
        Api.getInstance().questionGiveSave(param).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).compose(RxSchedulers.io_main()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                // Works the same way as modQuestionNum but calls questionGiveSave and reports
                // through giveQuestionNumSuccess.
                view.dismissProgress();
                view.giveQuestionNumSuccess();
            }

            @Override
            protected void onError(String message, int code) {
                super.onError(message, code);
                view.dismissProgress();
            }
        });
    }
}
