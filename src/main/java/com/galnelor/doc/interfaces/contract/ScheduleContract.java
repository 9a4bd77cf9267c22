/*
 * The Presenter reads a schedule detail, deletes a schedule item and sends a reminder, each keyed
 * by doctor flow and followSchFlow. It also lists items by followRegFlow and saves from a
 * SaveFuScheduleReqParam. The View gets the detail, the list entity, plain confirmations for
 * delete and reminder, and the saved scheduleId.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.SaveFuScheduleReqParam;
import com.galnelor.doc.entity.response.FuScheduleDetail;
import com.galnelor.doc.entity.response.FuScheduleListRespEntity;

public interface ScheduleContract {
    interface View extends BaseView {
        void getScheduleDetailSuccess(FuScheduleDetail entity);
        void getFuScheduleListSuccess(FuScheduleListRespEntity entity);
        void deleteScheduleSuccess();
        void sendReminderSuccess();
        void saveScheduleSuccess(String scheduleId);
    }

    interface Presenter extends BasePresenter {
        void getScheduleDetail(String doctorFlow,String followSchFlow);
        void getFuScheduleList(String doctorFlow,String followRegFlow);
        void deleteSchedule(String doctorFlow,String followSchFlow);
        void sendReminder(String doctorFlow,String followSchFlow);
        void saveSchedule(SaveFuScheduleReqParam entity);
    }
}
