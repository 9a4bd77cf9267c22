/*
 * One dictionary entry: dictTypeId groups entries into a type, dictId identifies the entry and
 * dictName holds its name. All three are plain strings, and no check ties them together.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

/**
 * 字典项
 */
public class Dict implements Serializable {
    private String dictTypeId;// 字典类型
    private String dictId;// 字典项标识
    private String dictName;// 字典项名称

    public String getDictTypeId() {
        return dictTypeId;
    }

    public void setDictTypeId(String dictTypeId) {
        this.dictTypeId = dictTypeId;
    }

    public String getDictId() {
        return dictId;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
