/*
 * Pairs a record with the one before it, both as RecipeTp, plus a Y/N string on forced entry; the
 * accessors store and return the references unchanged.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

/**
 * 获取大病历详情响应实体类
 */
public class GetMrDetailRespEntity implements Serializable {
    private RecipeTp mr;//大病历
    private RecipeTp preMr;//上一次大病历
    private String forceMr;//是否强制录入大病历：Y/N

    public RecipeTp getMr() {
        return mr;
    }

    public RecipeTp getPreMr() {
        return preMr;
    }

    public void setPreMr(RecipeTp preMr) {
        this.preMr = preMr;
    }

    public void setMr(RecipeTp mr) {
        this.mr = mr;
    }

    public String getForceMr() {
        return forceMr;
    }

    public void setForceMr(String forceMr) {
        this.forceMr = forceMr;
    }
}
