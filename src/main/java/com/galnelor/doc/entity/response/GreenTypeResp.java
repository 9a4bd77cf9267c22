/*
 * Groups four GreenType entries, each in its own named field rather than in a list or map, so
 * adding an entry means adding a field with its own getter and setter.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

public class GreenTypeResp implements Serializable{
    /**
     * Any of the four fields is null if never set, so check it after reading it through its
     * getter.
     */
    private GreenType appYShrZhxy;
    private GreenType appYhxy;
    private GreenType appYsZhc;
    private GreenType appGywm;//关于我们

    public GreenType getAppYShrZhxy() {
        return appYShrZhxy;
    }

    public void setAppYShrZhxy(GreenType appYShrZhxy) {
        this.appYShrZhxy = appYShrZhxy;
    }

    public GreenType getAppYhxy() {
        return appYhxy;
    }

    public void setAppYhxy(GreenType appYhxy) {
        this.appYhxy = appYhxy;
    }

    public GreenType getAppYsZhc() {
        return appYsZhc;
    }

    public void setAppYsZhc(GreenType appYsZhc) {
        this.appYsZhc = appYsZhc;
    }

    public GreenType getAppGywm() {
        return appGywm;
    }

    public void setAppGywm(GreenType appGywm) {
        this.appGywm = appGywm;
    }
}
