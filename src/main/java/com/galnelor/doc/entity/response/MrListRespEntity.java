/*
 * One page of offline medical records, each a MrDetail with its own picture lists, plus the total
 * page count used for paging.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 线下问诊资料列表响应
 */
public class MrListRespEntity implements Serializable {
    private List<MrDetail> mrList;// 病历资料
    private int pageCount;// 总页数

    public List<MrDetail> getMrList() {
        return mrList;
    }

    public void setMrList(List<MrDetail> mrList) {
        this.mrList = mrList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
