/*
 * Pairs a View interface with a Presenter interface for ChatTp entries. The Presenter offers paged
 * listing, listing of the common set, import, add, modify and delete. The View receives list
 * results, an import confirmation, and refresh and refreshComplete signals. Each list call takes a
 * requestCode, and each list callback carries one too, so a single View can match every result to
 * its request.
 */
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
        void getChatTpListSuccess(ChatTpListRespEntity entity,int requestCode);
        void getCommChatTpListSuccess(ChatTpListRespEntity entity,int requestCode);
        void importCommChatTpSuccess();
    }
    interface Presenter extends BasePresenter {
        void getChatTpList(String doctorFlow,int pageIndex,int pageSize,String typeId,int requestCode);
        void getCommChatTpList(String doctorFlow,int pageIndex,int pageSize,int requestCode);
        void importCommChatTp(ImportChatTpReqParam entity);
        void addChatTp(ChatTpReqParam entity);
        void modChatTp(ChatTpReqParam entity);
        void deleteChatTp(ChatTpReqParam entity);
    }
}
