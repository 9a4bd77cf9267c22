/*
 * One page of consultation records, each a Register, plus the total page count; pageCount stays 0
 * when the reply gives no value for it.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 问诊列表响应
 */
public class InquiryListRespEntity implements Serializable {
    private List<Register> registerList;// 问诊记录
    private int pageCount;// 总页数

    public List<Register> getRegisterList() {
        return registerList;
    }

    public void setRegisterList(List<Register> registerList) {
        this.registerList = registerList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
