/*
 * One page of follow-up patients and the total number of pages; nothing here initializes the list,
 * so it stays null if the reply omits it.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 随访患者列表响应
 */
public class FollowUpPatListRespEntity implements Serializable {
    private List<FollowUpPatient> fuPatientList;// 随访患者
    private int pageCount;// 总页数

    public List<FollowUpPatient> getFuPatientList() {
        return fuPatientList;
    }

    public void setFuPatientList(List<FollowUpPatient> fuPatientList) {
        this.fuPatientList = fuPatientList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
