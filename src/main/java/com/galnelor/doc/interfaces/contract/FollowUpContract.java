package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.AuditFuRegisterReqParam;
import com.galnelor.doc.entity.response.FuRegisterListRespEntity;

public interface FollowUpContract {
    interface View extends BaseView{
        void requestComplete();
        void visitToFollowSuccess(String imId);
        void getFollowUpRegisterListSuccess(FuRegisterListRespEntity entity,int currentPage);
        void auditFollowUpSuccess(String status,String reason);
    }
    interface Presenter extends BasePresenter{
        void visitToFollow(String patientId,String doctorId);
        void getFollowUpRegisterList(String keyWord,String doctorId,int pageNum,int pageSize,int type);
        void auditFollowUp(AuditFuRegisterReqParam entity);
    }
}
