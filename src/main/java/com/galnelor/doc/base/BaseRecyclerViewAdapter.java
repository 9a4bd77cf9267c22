/*
 * Holds a list adapter's data in its own ArrayList and offers replace, append, remove and clear,
 * each followed by a full refresh. Subclasses inflate and bind the rows. RecyclerView calls the
 * payload-taking onBindViewHolder, which hands off to the subclass's two-argument bind and then
 * adds the optional whole-row tap. setTextSize scales a base sp size by the user's stored factor
 * for row text.
 */
package com.galnelor.doc.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.manager.AccountManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有上下文和数据
 * Subclasses assign mContext in their constructors. Every change calls notifyDataSetChanged, so
 * wrapping adapters (header/footer) stay in step.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null here; each subclass sets it before any row is created.
     */
    protected Context mContext;

    /**
     * The adapter owns this list: items from a caller's list are copied in and the caller's list
     * is never kept, so later changes to it do not affect the rows.
     */
    protected ArrayList<T> mDataList = new ArrayList<>();

    /**
     * Optional row tap listener: when set, a tap on a row reports (view, position, 0).
     */
    protected OnItemClickListener mOnItemClickListener;

    /**
     * 设置数据（替换原有数据）
     */
    public void setDataList(List<T> list) {
        // Passing getDataList's own list back in would clear it before copying and leave it empty.
        // The identity check keeps the items and only refreshes.
        if (list != mDataList) {
            mDataList.clear();
            if (list != null) {
                mDataList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public List<T> getDataList() {
        // Returns the live list, not a copy: changes made through it show only after a notify
        // call.
        return mDataList;
    }

    /**
     * 追加数据
     */
    public void addAll(List<T> list) {
        if (list != null && !list.isEmpty()) {
            mDataList.addAll(list);
        }
        // Refreshes even for a null or empty list, which redraws the rows unchanged.
        notifyDataSetChanged();
    }

    /**
     * 删除一条数据
     */
    public void remove(int position) {
        // An out-of-range position is ignored and no refresh happens.
        if (position >= 0 && position < mDataList.size()) {
            mDataList.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空数据
     */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置条目点击监听
     */
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        // Rebinds every row so the listener is also attached to rows already on screen.
        notifyDataSetChanged();
    }

    /**
     * 按用户设置的字体缩放设置文字大小
     *
     * @param sp 基准字号
     */
    public void setTextSize(TextView tv, int sp) {
        float textScalaSize = AccountManager.getInstance().getTextScalaSize();
        // Example: a base of 15 sp with a factor of 1.2 gives 18 sp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp * textScalaSize);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Binds through onBindViewHolder(holder, position), then attaches the row tap listener when
     * one was set with setmOnItemClickListener.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // The super call reaches the subclass's two-argument onBindViewHolder.
        super.onBindViewHolder(holder, position, payloads);
        if (mOnItemClickListener != null) {
            // Attached only while a listener is set. Rows bound earlier keep their listener after
            // the field is cleared, but it checks for null before reporting.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(v, adapterPosition, 0);
                    }
                }
            });
        }
    }
}
