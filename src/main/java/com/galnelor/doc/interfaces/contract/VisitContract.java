package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.FinishTreatmentReqParam;
import com.galnelor.doc.entity.request.ModQuestionNumReqParam;
import com.galnelor.doc.entity.request.RecallQuestionDetailReqParam;
import com.galnelor.doc.entity.request.RevokeRecipeReqParam;
import com.galnelor.doc.entity.request.SubmitAnswerReqParam;
import com.galnelor.doc.entity.request.VisitQuestionGiveReqParam;
import com.galnelor.doc.entity.response.GetMrDetailRespEntity;
import com.galnelor.doc.entity.response.VisitDetailRespEntity;

import java.io.File;
import java.util.List;

public interface VisitContract {

    interface View extends BaseView {

        /**
         * The page number arrives as an int here, while the presenter methods take it as a String.
         */
        void getVisitListSuccess(List<VisitDetailRespEntity.DetailListBean> list, int pageNum);

        void loadMoreComplete();

        void finishTreatmentSuccess(boolean finished);

        /**
         * This is a separate outcome from finishTreatmentSuccess: it carries an index and a
         * message instead of a boolean.
         */
        void finishTreatmentFailNeedSupplementIllHistory(int index, String msg);

        void getVisitDetailSuccess(VisitDetailRespEntity respEntity);

        void getMrDetailSuccess(GetMrDetailRespEntity result);

        void modQuestionNumSuccess();

        void giveQuestionNumSuccess();

        void revokeOneRecipeSuccess();

        void revokeRecipeSuccess();

        void recallMsgSuccess();

        void refresh();

        void loadMore();




    }

    interface Presenter extends BasePresenter {

        void getMrDetail(String pkId, String mrState);

        void modQuestionNum(ModQuestionNumReqParam reqParam);

        void giveQuestionNum(VisitQuestionGiveReqParam reqParam);

        void revokeOneRecipe(String docAccount, String mrId);

        void revokeRecipe(RevokeRecipeReqParam revokeRecipeRep);

        void recallMsg(RecallQuestionDetailReqParam reqParam);

        void finishTreatment(FinishTreatmentReqParam param);

        /**
         * The page number is a String, while height, line and type are ints.
         */
        void getVisitDetail(String mrId, String pageNum, int height, int line, int type);

        void submitAnswer(SubmitAnswerReqParam param);

        /**
         * The duration is a long. The page number and mrId travel as Strings alongside the audio
         * file.
         */
        void uploadAudio(File file, long duration, String snowFlake, String pageNum, String mrId);
    }

}
