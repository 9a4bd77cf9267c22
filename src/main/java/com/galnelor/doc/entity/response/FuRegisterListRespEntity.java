/*
 * One page of follow-up registrations waiting for review, with the total page count; the list
 * starts as null and pageCount as 0 until the reply's values are set.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 随访待审核登记列表响应
 */
public class FuRegisterListRespEntity implements Serializable {
    private List<FollowUpRegister> followUpRegisterList;// 随访登记
    private int pageCount;// 总页数

    public List<FollowUpRegister> getFollowUpRegisterList() {
        return followUpRegisterList;
    }

    public void setFollowUpRegisterList(List<FollowUpRegister> followUpRegisterList) {
        this.followUpRegisterList = followUpRegisterList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
