/*
 * Pairs a visit view with a presenter for visit actions: paged detail loading, record lookup,
 * question counts, recipe revocation, message recall, finishing treatment, answers and audio
 * uploads. Most presenter requests have a matching success callback on the view, and finishing
 * treatment has two outcomes. Paging is driven by explicit page index and size arguments rather
 * than state kept by this interface.
 */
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
         * The int requestCode here matches the requestCode parameter of getVisitDetail, so one
         * callback can serve calls made for different purposes.
         */
        void getVisitListSuccess(List<VisitDetailRespEntity.DetailListBean> list, int requestCode);

        void loadMoreComplete();

        void finishTreatmentSuccess(boolean finished);

        /**
         * This is a separate outcome from finishTreatmentSuccess: it carries the server's code and
         * message instead of a boolean.
         */
        void finishTreatmentFailNeedSupplementIllHistory(int code, String msg);

        void getVisitDetailSuccess(VisitDetailRespEntity respEntity);

        void getMrDetailSuccess(GetMrDetailRespEntity result);

        void modQuestionNumSuccess();

        void giveQuestionNumSuccess();

        void revokeOneRecipeSuccess();

        void revokeRecipeSuccess();

        void recallMsgSuccess();

        /**
         * Declared on the view, not the presenter, and takes no arguments, so the implementer must
         * track the page position it passes to getVisitDetail.
         */
        void refresh();

        void loadMore();




    }

    interface Presenter extends BasePresenter {

        void getMrDetail(String doctorFlow, String questionFlow);

        void modQuestionNum(ModQuestionNumReqParam reqParam);

        void giveQuestionNum(VisitQuestionGiveReqParam reqParam);

        /**
         * Revokes one recipe by its flow string, while revokeRecipe takes a request object; each
         * has its own success callback on the view.
         */
        void revokeOneRecipe(String doctorFlow, String adviceRecipeFlow);

        void revokeRecipe(RevokeRecipeReqParam revokeRecipeRep);

        void recallMsg(RecallQuestionDetailReqParam reqParam);

        void finishTreatment(FinishTreatmentReqParam param);

        /**
         * pageIndex and pageSize are passed on every call, and requestCode is an opaque int that
         * the view callback also carries.
         */
        void getVisitDetail(String doctorFlow, String questionFlow, int pageIndex, int pageSize, int requestCode);

        /**
         * No matching success callback is declared on the view for this request or for
         * uploadAudio.
         */
        void submitAnswer(SubmitAnswerReqParam param);

        /**
         * The audio length is a long passed beside the file; this signature fixes no unit for it.
         */
        void uploadAudio(File file, long duration, String doctorFlow, String patientLinkFlow, String questionFlow);
    }

}
