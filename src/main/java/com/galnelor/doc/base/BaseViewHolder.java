package com.galnelor.doc.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表 ViewHolder 基类，构造时绑定控件
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Binds the holder's fields through its generated X_ViewBinding class; holders without one
     * bind nothing and look their views up by hand.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
