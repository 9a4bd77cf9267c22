/*
 * Pairs a presenter that takes an Android Context and a type string with a view that receives a
 * GreenTypeResp.
 */
package com.galnelor.doc.interfaces.contract;

import android.content.Context;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.response.GreenTypeResp;

public interface UrlContract {

    interface View extends BaseView {

        void getGreenType(GreenTypeResp resp);



    }

    interface Presenter extends BasePresenter {

        void getUrl(Context activityContext,String type);
    }

}
