/*
 * Shows schedule reminders as RecyclerView rows with a title, a reminder time and optional edit
 * and delete controls, and reports taps through one OnItemClickListener. onCreateViewHolder
 * inflates item_reminder. onBindViewHolder fills the row from the entity at that position and
 * attaches click handlers. Each handler passes the holder's current position and a TAG value
 * naming the control that was hit. The constructor flag decides for the whole adapter whether edit
 * and delete appear; each item decides whether they respond.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.FuScheduleListRespEntity;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.util.StringUtils;

public class ScheduleRemindListAdapter extends BaseRecyclerViewAdapter<FuScheduleListRespEntity.Remind> {
    /**
     * These values are the third argument of onItemClick, so one listener can tell an edit tap
     * (1), a delete tap (2) and a tap on the row itself (3) apart.
     */
    public static final int TAG_EDIT = 1;
    public static final int TAG_DELETE = 2;
    public static final int TAG_DETAIL = 3;
    private OnItemClickListener mOnItemClickListener;
    private boolean mShowEdit;

    /**
     * The listener is read when a tap happens, not when the row is bound, so it may be set before
     * or after binding. While it is null, taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public ScheduleRemindListAdapter(Context context, boolean showEdit) {
        this.mContext = context;
        this.mShowEdit = showEdit;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_reminder, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        FuScheduleListRespEntity.Remind data = getDataList().get(position);
        ViewHolder viewHolder = ((ViewHolder) holder);
        viewHolder.mTvTitle.setText(data.getSchTitle());
        viewHolder.mTvRemindTime.setText("提醒时间：" + data.getRemindDatetime());
        // With mShowEdit true, both controls are shown on every row. An item whose canEdit is "Y"
        // gets an edit handler; any other value leaves the control visible but with no handler.
        if (mShowEdit) {
            viewHolder.mTvEdit.setVisibility(View.VISIBLE);
            if (StringUtils.equals(data.getCanEdit(), "Y")) {
                viewHolder.mTvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // getAdapterPosition gives the row's position at the time of the tap.
                            // That stays correct after items above it are inserted or removed,
                            // which the bound position would not.
                            mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), TAG_EDIT);
                        }
                    }
                });
            } else {
                // Views are recycled, so the handler must be cleared. Otherwise a row that cannot
                // be edited could keep the handler of an editable item bound to the same view
                // earlier.
                viewHolder.mTvEdit.setOnClickListener(null);
            }
            viewHolder.mTvDelete.setVisibility(View.VISIBLE);
            if (StringUtils.equals(data.getCanDelete(), "Y")) {
                viewHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), TAG_DELETE);
                        }
                    }
                });
            } else {
                // The delete control follows the same rule, keyed on canDelete.
                viewHolder.mTvDelete.setOnClickListener(null);
            }
        } else {
            // GONE also removes the space the two controls would take, so the row shows only the
            // title and the time.
            viewHolder.mTvEdit.setVisibility(View.GONE);
            viewHolder.mTvDelete.setVisibility(View.GONE);
        }


        // The whole row reports TAG_DETAIL, whatever mShowEdit and the item flags say.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), TAG_DETAIL);
                }
            }
        });
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;
        @BindView(R.id.tv_edit)
        TextView mTvEdit;
        @BindView(R.id.tv_remind_time)
        TextView mTvRemindTime;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
