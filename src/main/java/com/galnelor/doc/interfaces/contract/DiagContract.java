/*
 * The Presenter fetches one page of ZD entries by type id and search text. The View receives the
 * list with the caller's requestCode, along with a refreshComplete signal.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.response.ZD;

import java.util.List;

public interface DiagContract {
    interface View extends BaseView{
        void refreshComplete();
        void getDiagList(List<ZD> list,int requestCode);
    }
    interface Presenter extends BasePresenter{
        void getDiagList(int pageIndex,int pageSize,String diagTypeId,String searchContent,int requestCode);
    }
}
