/*
 * Returns one page of prescription templates as a List<RecipeTp> plus pageCount, which reads 0
 * until set. The list is stored by reference and stays null until setTemplateList is called.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

public class RecipeTpListRespEntity implements Serializable {

    private int pageCount;// 页数
    private List<RecipeTp> templateList;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<RecipeTp> getTemplateList() {
        return templateList;
    }

    public void setTemplateList(List<RecipeTp> templateList) {
        this.templateList = templateList;
    }

}
