/*
 * Drives a question thread for a QuestionContract.View: loading its detail, answering, closing it
 * and recalling a message. An audio answer takes two requests in order. uploadAudio sends the
 * recorded file, and its success builds a SubmitAnswerReqParam from the returned audio name and
 * calls submitAnswer. submitAnswer posts the answer, refreshes the view and broadcasts an event.
 * Every request's subscription is registered through addDisposable, and errors first go to
 * BaseObserver's own onError.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.R;
import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.base.retrofit.UploadWrapper;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.CloseQuestionReqParam;
import com.galnelor.doc.entity.request.RecallQuestionDetailReqParam;
import com.galnelor.doc.entity.request.SubmitAnswerReqParam;
import com.galnelor.doc.entity.response.QuestionDetailRespEntity;
import com.galnelor.doc.entity.response.UploadAudioRespEntity;
import com.galnelor.doc.interfaces.contract.QuestionContract;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.ResUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.MultipartBody;

/**
 * 功能：问题
 */

public class QuestionPresenter extends BasePresenterImpl<QuestionContract.View> implements QuestionContract.Presenter {

    public QuestionPresenter(QuestionContract.View view) {
        super(view);
    }

    @Override
    public void getQuestionDetail(String doctorFlow,  String questionFlow) {
        // Unlike PatientPresenter's list load, the detail load starts from the success page rather
        // than a loading page, so existing content stays visible while the request runs.
        view.showSucessPage();
        Api.getInstance()
                .questionDetail(doctorFlow, questionFlow)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<QuestionDetailRespEntity>io_main())
                .subscribe(new BaseObserver<QuestionDetailRespEntity>() {
                    @Override
                    protected void onSuccess(QuestionDetailRespEntity data) {
                        view.showSucessPage();
                        view.refreshComplete();
                        // The view receives the whole response first, and then its getDetailList
                        // entries through a separate list callback.
                        view.getQuestionDetailSuccess(data);
                        view.getQuestionListSuccess(data.getDetailList());
                    }

                    @Override
                    protected void onError(String errMsg, int code) {
                        super.onError(errMsg, code);
                        view.refreshComplete();
                        // A failed load stops the refresh and shows the network-error page for
                        // CODE_NET_ERROR, the generic error page for any other code.
                        if (code == CODE_NET_ERROR) {
                            view.showNetWorkErrorPage();
                        } else {
                            view.showErrorPage();
                        }
                    }
                });
    }

    @Override
    public void submitAnswer(SubmitAnswerReqParam param) {
        view.showProgress(null);
        Api.getInstance()
                .submitAnswer(param)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<Object>io_main())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The follow-up steps run 320 ms after the response on the application
                        // handler. The progress closes, a commit-success toast shows, the view
                        // refreshes itself, and a BaseEvent with the code 65284 is sent through
                        // EventBusUtils.
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.dismissProgress();
                                view.toast(ResUtils.getText(R.string.str_commit_success));
                                view.refresh();
                                EventBusUtils.sendEvent(new BaseEvent<>(65284));
                            }
                        }, 320);
                    }

                    @Override
                    protected void onError(String errMsg, int code) {
                        super.onError(errMsg, code);
                        // On failure only the progress dialog is closed; no refresh, toast or
                        // event happens.
                        view.dismissProgress();
                    }
                });
    }

    @Override
    public void uploadAudio(File f,  final long audioDuration,  final String doctorFlow,  final String questionFlow) {
        // The progress shown here is closed when the upload finishes. On success submitAnswer
        // opens its own progress right after, so the dialog closes and reopens between the two
        // requests.
        view.showProgress(null);
        // The file goes as a multipart part named audio. It is sent with the fixed values question
        // and aac, the duration as a decimal string (4500 becomes "4500"), the doctorFlow, and an
        // empty string.
        MultipartBody.Part part = UploadWrapper.uploadFilePart("audio", f);
        Api.getInstance()
                .uploadAudio("question", "aac", audioDuration+"", doctorFlow, "", part)
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.<UploadAudioRespEntity>io_main())
                .subscribe(new BaseObserver<UploadAudioRespEntity>() {
                    @Override
                    protected void onSuccess(UploadAudioRespEntity data) {
                        view.dismissProgress();
                        // Only the duration, the returned audio name, doctorFlow and questionFlow
                        // are set on the answer. questionFlow is not sent with the upload itself
                        // and is kept in the final parameter until here.
                        SubmitAnswerReqParam param = new SubmitAnswerReqParam();
                        param.setAudioDuration(audioDuration);
                        param.setAudioName(data.getAudioName());
                        param.setDoctorFlow(doctorFlow);
                        param.setQuestionFlow(questionFlow);
                        submitAnswer(param);
                    }

                    @Override
                    protected void onError(String errMsg, int code) {
                        // Here the dialog is closed before the base error handling, the reverse of
                        // the other error handlers; a failed upload never reaches submitAnswer.
                        view.dismissProgress();
                        super.onError(errMsg, code);
                    }
                });
    }

    @Override
    public void closeQuestion(CloseQuestionReqParam param) {
        // The progress dialog is opened with an empty string, where the other methods in this
        // class pass null.
        view.showProgress("");
        Api.getInstance()
                .closeQuestion(param)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<Object>io_main())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        view.dismissProgress();
                        // closeQuestionSuccess is called only after a successful close; on error
                        // the view just loses the progress dialog.
                        view.closeQuestionSuccess();
                    }

                    @Override
                    protected void onError(String errMsg, int code) {
                        super.onError(errMsg, code);
                        view.dismissProgress();
                    }
                });
    }

    @Override
    public void recallMsg(RecallQuestionDetailReqParam param) {
        // Recall runs without a progress dialog or page change. The view hears only of success,
        // and a failure goes only to the base onError.
        Api.getInstance()
                .recallQuestionDetail(param)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<Object>io_main())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        view.recallMsgSuccess();
                    }

                    @Override
                    protected void onError(String errMsg, int code) {
                        super.onError(errMsg, code);
                    }
                });
    }
}
