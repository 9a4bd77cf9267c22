/*
 * Every Presenter call here takes no arguments. The View exposes its inputs through getters: a
 * SaveServiceSettingReqParam, a VisitQuestionSettingsRespEntity, and getDocFolow. Results come
 * back as the service info, a list of visit question settings, the saved settings or a save error,
 * plus completion calls for the GiveVisitAskTime add and delete. launchServiceSetting on the View
 * and launchGiveVisitAskTimeStting on the Presenter take no arguments.
 */
package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.SaveServiceSettingReqParam;
import com.galnelor.doc.entity.response.ServiceSettingRespEntity;
import com.galnelor.doc.entity.response.VisitQuestionSettingsRespEntity;

import java.util.List;

public interface ServiceSettingContract {
    interface View extends BaseView{
        SaveServiceSettingReqParam getSaveServiceSettingReqParam();
        VisitQuestionSettingsRespEntity getVisitQuestionSettingsReqParam();
        void getServiceInfoSuccess(ServiceSettingRespEntity entity);
        void getGiveVisitAskTimeSttingSuccess(List<VisitQuestionSettingsRespEntity> entity);
        void saveServiceSuccess(ServiceSettingRespEntity entity);
        void saveServiceError();
        void addGiveVisitAskTimeSttingComplete();
        void deleteGiveVisitAskTimeSttingComplete();
        String getDocFolow();
        void launchServiceSetting();
    }
    interface Presenter extends BasePresenter{
        void getServiceInfo();
        void saveService();
        void addGiveVisitAskTimeSetting();
        void launchGiveVisitAskTimeStting();
        void deleteGiveVisitAskTimeSetting();
    }
}
