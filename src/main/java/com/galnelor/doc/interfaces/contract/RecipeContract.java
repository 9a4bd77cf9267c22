/*
 * The Presenter pages a patient recipe list from PatRecipeListReqParam and a currentPage int. The
 * View gets the response entity with an int named index, along with a refreshComplete signal.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.PatRecipeListReqParam;
import com.galnelor.doc.entity.response.PatRecipeListRespEntity;

public interface RecipeContract {
    interface View extends BaseView{
        void refreshComplete();
        void getRecipeListSuccess(PatRecipeListRespEntity entity,int index);
    }
    interface Presenter extends BasePresenter{
        void getRecipeList(PatRecipeListReqParam entity,int currentPage);
    }
}
