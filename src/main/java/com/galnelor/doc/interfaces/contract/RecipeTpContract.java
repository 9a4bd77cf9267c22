/*
 * The Presenter reads a recipe detail or a RecipeTp detail by doctor flow. It also pages RecipeTp
 * lists, creates, modifies and deletes RecipeTp entries, edits a recipe, and submits a new one.
 * Each call has its own View success callback. Among the write callbacks, only modRecipeTpSuccess
 * carries data, a RecipeTpDetailRespEntity; add, delete, modRecipe and submit signal with no
 * arguments.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.ModRecipeReqParam;
import com.galnelor.doc.entity.request.RecipeTpListReqParam;
import com.galnelor.doc.entity.request.RecipeTpReqParam;
import com.galnelor.doc.entity.request.SubmitRecipeReqParam;
import com.galnelor.doc.entity.response.RecipeDetailRespEntity;
import com.galnelor.doc.entity.response.RecipeTpDetailRespEntity;
import com.galnelor.doc.entity.response.RecipeTpListRespEntity;

public interface RecipeTpContract {
    interface View extends BaseView{
        void refresh();
        void refreshComplete();
        void getRecipeTpListSuccess(RecipeTpListRespEntity entity,int requestCode);
        void getRecipeDetailSuccess(RecipeDetailRespEntity entity);
        void getRecipeTpDetailSuccess(RecipeTpDetailRespEntity entity);
        void addRecipeTpSuccess();//保存成功
        void modRecipeTpSuccess(RecipeTpDetailRespEntity entity);//保存成功
        void modRecipeSuccess();
        void deleteRecipeTpSuccess();

        void submitRecipeSuccess();
    }
    interface Presenter extends BasePresenter{
        void getRecipeDetail(String doctorFlow,String adviceRecipeFlow);
        void getRecipeTpDetail(String doctorFlow,String templateFlow);
        /**
         * The requestCode comes back in getRecipeTpListSuccess, so one View can tell apart list
         * requests it sent for different purposes.
         */
        void getRecipeTpList(RecipeTpListReqParam entity,int requestCode);
        void addRecipeTp(RecipeTpReqParam entity);//添加处方模板
        void modRecipeTp(RecipeTpReqParam entity);//编辑处方模板
        void modRecipe(ModRecipeReqParam entity);//编辑处方单
        void deleteRecipeTp(RecipeTpReqParam entity);//删除处方模板

        void submitRecipe(SubmitRecipeReqParam entity);//开处方单
    }
}
