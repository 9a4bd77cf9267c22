/*
 * The Presenter's single call fetches a page of GraphicDiary entries from a request object and a
 * page number. The View receives the result with that page number, along with refresh and
 * refreshComplete hooks.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.GraphicDiaryReqParam;
import com.galnelor.doc.entity.response.GraphicDiaryListRespEntity;

public interface GraphicDiaryContract {
    interface View extends BaseView{
        void refresh();
        void refreshComplete();
        void getGraphicDiaryListSuccess(GraphicDiaryListRespEntity entity,int currentPage);
    }
    interface Presenter extends BasePresenter{
        void getGraphicDiaryList(GraphicDiaryReqParam entity,int currentPage);
    }
}
