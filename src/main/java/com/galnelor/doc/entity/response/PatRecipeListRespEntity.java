/*
 * One page of a patient's follow-up records as RecipeTp items, with the total page count; the list
 * is stored and returned in the order given, so any reversal is up to the caller.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 获取患者复诊大病历列表响应实体类
 */
public class PatRecipeListRespEntity implements Serializable {
    private int pageCount; //(分页总页数)
    private List<RecipeTp> patRecipeList;//患者复诊大病历列表（需要做倒叙处理）
    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<RecipeTp> getPatRecipeList() {
        return patRecipeList;
    }

    public void setPatRecipeList(List<RecipeTp> patRecipeList) {
        this.patRecipeList = patRecipeList;
    }
}
