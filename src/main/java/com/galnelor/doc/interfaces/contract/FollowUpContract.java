/*
 * The Presenter starts a follow-up from patient and doctor ids, pages through registrations
 * filtered by patientLinkName, and submits audits through a request object. The View gets the new
 * followRegFlow, the page with its requestCode, and the audited flow with its audit status id. It
 * also gets a requestComplete signal.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.AuditFuRegisterReqParam;
import com.galnelor.doc.entity.response.FuRegisterListRespEntity;

public interface FollowUpContract {
    interface View extends BaseView{
        void requestComplete();
        void visitToFollowSuccess(String followRegFlow);
        void getFollowUpRegisterListSuccess(FuRegisterListRespEntity entity,int requestCode);
        void auditFollowUpSuccess(String followRegFlow,String auditStatusId);
    }
    interface Presenter extends BasePresenter{
        void visitToFollow(String patientId,String doctorId);
        void getFollowUpRegisterList(String doctorFlow,String patientLinkName,int pageIndex,int pageSize,int requestCode);
        void auditFollowUp(AuditFuRegisterReqParam entity);
    }
}
