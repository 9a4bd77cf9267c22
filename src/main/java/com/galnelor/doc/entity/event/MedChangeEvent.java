/*
 * Event made of a tag plus one of two payloads, a CommMedReqParam or a MedItemList. Each
 * constructor fills exactly one payload and leaves the other null.
 */
package com.galnelor.doc.entity.event;

import android.support.annotation.IntDef;

import com.galnelor.doc.entity.request.CommMedReqParam;
import com.galnelor.doc.entity.response.MedItemList;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：购药/处方列表中的药品更改后刷新购药/处方按钮
 */

public class MedChangeEvent {
    public static final int COLLECT = 1;//收藏更改
    public static final int REFERSH = 2;//请求更新
    public static final int ADD = 3;//添加

    @IntDef(value = {COLLECT, REFERSH, ADD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Tag {
    }

    private int mTag;

    private CommMedReqParam commMedReqParam;// 用于请求更新时传入的参数

    private MedItemList medItem;

    /**
     * Which payload is set depends on the constructor overload chosen, not on the tag. Readers
     * should therefore check for null rather than infer the payload from the tag.
     */
    public MedChangeEvent(@Tag int tag, CommMedReqParam commMedReqParam) {
        mTag = tag;
        this.commMedReqParam = commMedReqParam;
    }
    public MedChangeEvent(@Tag int tag, MedItemList medItem) {
        mTag = tag;
        this.medItem = medItem;
    }

    public MedItemList getMedItem() {
        return medItem;
    }

    public void setMedItem(MedItemList medItem) {
        this.medItem = medItem;
    }

    public int getmTag() {
        return mTag;
    }

    public void setmTag(@Tag int tag) {
        mTag = tag;
    }

    public CommMedReqParam getCommMedReqParam() {
        return commMedReqParam;
    }

    public void setCommMedReqParam(CommMedReqParam commMedReqParam) {
        this.commMedReqParam = commMedReqParam;
    }


}
