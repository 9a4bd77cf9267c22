/*
 * Lists follow-up patients in rows from item_follow_up_patient_list. Each row has a round avatar,
 * the name, a sex and age line, a reminder count and a day count. Tapping a row sends the view,
 * the row's current adapter position and the constant 1 to the optional OnItemClickListener.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.FollowUpPatient;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.util.ImageLoadUtils;
import com.galnelor.doc.util.StringUtils;

/**
 *  随访患者列表
 */

public class FollowUpPatAdapter extends BaseRecyclerViewAdapter<FollowUpPatient> {
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public FollowUpPatAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_follow_up_patient_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FollowUpPatient model = mDataList.get(position);

        // The placeholder is picked by sex id: exactly "Man" gives the male image, and any other
        // value, null included, gives the female one.
        ImageLoadUtils.loadRoundImage(mContext, model.getImgUrl(), viewHolder.ivAvatar, TextUtils.equals(model.getPatientLinkSexId(), "Man") ? R.mipmap.img_user_man:R.mipmap.img_user_woman);
        viewHolder.tvPatientName.setText(StringUtils.strSafe(model.getPatientLinkName()));
        String sex = StringUtils.strSafe(model.getPatientLinkSexName());
        String age = StringUtils.strSafe(model.getPatientLinkAge());
        // For sex 男 and age 45 this reads "男,45岁"; the comma and 岁 are added even when a part is
        // empty.
        viewHolder.tvPatientInfo.setText(sex + "," + age + "岁");
        viewHolder.tvRemindCount.setText(model.getFuSchNum());
        // A day count of 3 shows as "3天".
        viewHolder.tvRecentSchedule.setText(model.getSchDayNum() + "天");

        // The listener is set again on each bind and reads the position at click time, so it stays
        // right after items move.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), 1);
                }
            }
        });

    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_patient_name)
        TextView tvPatientName;
        @BindView(R.id.tv_patient_info)
        TextView tvPatientInfo;
        @BindView(R.id.tv_remind_count)
        TextView tvRemindCount;
        @BindView(R.id.tv_recent_schedule)
        TextView tvRecentSchedule;
        public ViewHolder(View view) {
            super(view);
        }
    }
}
