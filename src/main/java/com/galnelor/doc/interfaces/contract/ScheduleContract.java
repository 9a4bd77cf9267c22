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
        void getScheduleDetail(String scheduleId,String doctorId);
        void getFuScheduleList(String doctorId,String patientId);
        void deleteSchedule(String scheduleId,String doctorId);
        void sendReminder(String scheduleId,String doctorId);
        void saveSchedule(SaveFuScheduleReqParam entity);
    }
}
