package com.galnelor.doc.interfaces.contract;

import com.galnelor.doc.base.BasePresenter;
import com.galnelor.doc.base.BaseView;
import com.galnelor.doc.entity.request.ChatTpReqParam;
import com.galnelor.doc.entity.request.ImportChatTpReqParam;
import com.galnelor.doc.entity.response.ChatTpListRespEntity;

public interface ChatTpContract {
    interface View extends BaseView{
        void refresh();
        void refreshComplete();
        void getChatTpListSuccess(ChatTpListRespEntity entity,int currentPage);
        void getCommChatTpListSuccess(ChatTpListRespEntity entity,int currentPage);
        void importCommChatTpSuccess();
    }
    interface Presenter extends BasePresenter {
        void getChatTpList(String doctorId,int type,int pageNum,String keyWord,int pageSize);
        void getCommChatTpList(String doctorId,int type,int pageNum,int pageSize);
        void importCommChatTp(ImportChatTpReqParam entity);
        void addChatTp(ChatTpReqParam entity);
        void modChatTp(ChatTpReqParam entity);
        void deleteChatTp(ChatTpReqParam entity);
    }
}
