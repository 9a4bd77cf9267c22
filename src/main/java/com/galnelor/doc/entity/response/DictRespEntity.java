/*
 * Reply holding dictionary entries as one unpaged list, where each entry carries its own type id.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 字典数据响应
 */
public class DictRespEntity implements Serializable {
    private List<Dict> dictList;// 字典项列表

    public List<Dict> getDictList() {
        return dictList;
    }

    public void setDictList(List<Dict> dictList) {
        this.dictList = dictList;
    }
}
