/*
 * Carries a single int count that reads 0 until setUnDealNum stores a value.
 */
package com.galnelor.doc.entity.response;

public class UndealNumRespEntity {

    private int unDealNum;

    public int getUnDealNum() {
        return unDealNum;
    }

    public void setUnDealNum(int unDealNum) {
        this.unDealNum = unDealNum;
    }
}
