/*
 * The Presenter and the View share method names. On the Presenter, getRecipeQr,
 * submitOfflineRecipe and getOfflineRecipe take a recipe id or a request object, and their View
 * namesakes take the matching response types. launchVisitDetail has no arguments and no Presenter
 * counterpart.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.SubmitOfflineRecipeReq;
import com.galnelor.doc.entity.response.OfflineRecipeDetailRespEntity;
import com.galnelor.doc.entity.response.RecipeQrResp;
import com.galnelor.doc.entity.response.SubmitOfflineRecipeResp;

public interface OfflineRecipeContract {
    interface Presenter extends BasePresenter {
        void getRecipeQr(String recipeId);
        void submitOfflineRecipe(SubmitOfflineRecipeReq req);
        void getOfflineRecipe(String recipeId);
    }

    interface View extends BaseView {
        void getRecipeQr(RecipeQrResp resp);
        void submitOfflineRecipe(SubmitOfflineRecipeResp resp);
        void getOfflineRecipe(OfflineRecipeDetailRespEntity entity);
        void launchVisitDetail();
    }
}
