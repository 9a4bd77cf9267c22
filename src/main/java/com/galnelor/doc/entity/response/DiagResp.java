/*
 * Wraps the diagnosis list returned by a search; unlike the paged replies it carries no page
 * count.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 诊断搜索响应
 */
public class DiagResp implements Serializable {
    private List<ZD> diagList;// 诊断列表

    public List<ZD> getDiagList() {
        return diagList;
    }

    public void setDiagList(List<ZD> diagList) {
        this.diagList = diagList;
    }
}
