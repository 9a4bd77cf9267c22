/*
 * One page of common phrases plus the total page count, which lets a caller stop requesting
 * further pages once its page index passes pageCount.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 常用语列表响应
 */
public class ChatTpListRespEntity implements Serializable {
    private List<ChatTp> chatTpList;// 常用语
    private int pageCount;// 总页数

    public List<ChatTp> getChatTpList() {
        return chatTpList;
    }

    public void setChatTpList(List<ChatTp> chatTpList) {
        this.chatTpList = chatTpList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
