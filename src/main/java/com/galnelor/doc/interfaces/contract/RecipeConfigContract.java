/*
 * The Presenter fetches a RecipeConfig for a doctor flow and an entrance string. The View receives
 * it through a callback that is also named getRecipeConfig.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.response.RecipeConfig;

public interface RecipeConfigContract {
    interface View extends BaseView{
        void getRecipeConfig(RecipeConfig config);
    }
    interface Presenter extends BasePresenter{
        void getRecipeConfig(String doctorFlow,String entrance);
    }
}
