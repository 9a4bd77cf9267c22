/*
 * Diagnosis entry from a search, with a code and a name plus a select flag for the screen's
 * selection state; select starts false, so nothing is picked until setSelect(true) is called.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

/**
 * 诊断：编码、名称及界面选中状态
 */
public class ZD implements Serializable {
    private String diagId;// 诊断编码
    private String diagName;// 诊断名称
    private boolean select;// 是否选中

    public String getDiagId() {
        return diagId;
    }

    public void setDiagId(String diagId) {
        this.diagId = diagId;
    }

    public String getDiagName() {
        return diagName;
    }

    public void setDiagName(String diagName) {
        this.diagName = diagName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
