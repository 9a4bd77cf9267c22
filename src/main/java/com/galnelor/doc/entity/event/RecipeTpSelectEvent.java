/*
 * Event wrapping the selected RecipeTp. The constructor stores it and the setter can replace it,
 * and null is not rejected.
 */
package com.galnelor.doc.entity.event;

import com.galnelor.doc.entity.response.RecipeTp;

/**
 * 描述：选中模版
 */
public class RecipeTpSelectEvent {
    private RecipeTp mRecipeTp;

    public RecipeTpSelectEvent(RecipeTp recipeTp) {
        mRecipeTp = recipeTp;
    }

    public RecipeTp getmRecipeTp() {
        return mRecipeTp;
    }

    public void setmRecipeTp(RecipeTp recipeTp) {
        mRecipeTp = recipeTp;
    }
}
