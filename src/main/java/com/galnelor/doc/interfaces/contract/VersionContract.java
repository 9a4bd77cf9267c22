/*
 * Pairs a presenter with two requests, one taking no input and one taking a dictionary code, with
 * a view that has one callback for each response entity.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.response.DictRespEntity;
import com.galnelor.doc.entity.response.VersionRespEntity;

public interface VersionContract {

    interface View extends BaseView {

        void showUpdateDialog(VersionRespEntity versionRespEntity);

        void getDictInfoSuccess(DictRespEntity resp);



    }

    interface Presenter extends BasePresenter {

        void getVersion();

        void getDictInfo(String dictCode);
    }

}
