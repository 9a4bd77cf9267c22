/*
 * The Presenter works on one question, keyed by doctor and question flows: it loads the detail,
 * closes the question, recalls a message, submits an answer, and uploads an audio File with a long
 * duration. The View receives a plain Question list, the detail entity, and confirmations for
 * close and recall. It also receives refresh and refreshComplete hooks.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.CloseQuestionReqParam;
import com.galnelor.doc.entity.request.RecallQuestionDetailReqParam;
import com.galnelor.doc.entity.request.SubmitAnswerReqParam;
import com.galnelor.doc.entity.response.Question;
import com.galnelor.doc.entity.response.QuestionDetailRespEntity;

import java.io.File;
import java.util.List;

public interface QuestionContract {
    interface View extends BaseView{
        void refresh();
        void refreshComplete();
        void getQuestionListSuccess(List<Question> list);
        void getQuestionDetailSuccess(QuestionDetailRespEntity entity);
        void closeQuestionSuccess();//关闭问诊成功
        void recallMsgSuccess();//撤回消息成功
    }
    interface Presenter extends BasePresenter{
       void getQuestionDetail(String doctorFlow,String questionFlow);
       void closeQuestion(CloseQuestionReqParam entity);
       void recallMsg(RecallQuestionDetailReqParam entity);
       void submitAnswer(SubmitAnswerReqParam entity);
       void uploadAudio(File file,long duration,String doctorFlow,String questionFlow);
    }
}
