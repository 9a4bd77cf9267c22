/*
 * Binds a list of FollowUpRegister records to rows inflated from item_follow_up_register.
 * onBindViewHolder reads the record at the row position from mDataList and fills the avatar, name,
 * sex and age, diagnosis, description and apply time views. It also installs a click handler that
 * forwards to the listener given through setOnItemClickListener. The holder's view fields are
 * assigned in FollowUpRegisterAdapter$ViewHolder_ViewBinding, not in the ViewHolder constructor.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.FollowUpRegister;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.util.ImageLoadUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.TimeUtils;

public class FollowUpRegisterAdapter extends BaseRecyclerViewAdapter<FollowUpRegister> {

    /**
     * Null until setOnItemClickListener is called; row clicks are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public FollowUpRegisterAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to parent;
        // parent is still passed so the row's layout params are resolved.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_follow_up_register, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Record for this row; its sex id picks the avatar placeholder below: "Man" selects
        // img_user_man, any other value img_user_woman.
        final FollowUpRegister item = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        // 加载头像
        ImageLoadUtils.loadRoundImage(mContext,
                item.getImgUrl(),
                viewHolder.mIvAvatar,
                StringUtils.equals(item.getPatientLinkSexId(), "Man") ? R.mipmap.img_user_man : R.mipmap.img_user_woman);

        viewHolder.mTvPatientName.setText(StringUtils.strSafe(item.getPatientLinkName()));

        String age = StringUtils.strSafe(item.getPatientLinkAge());
        String gender = StringUtils.strSafe(item.getPatientLinkSexName());
        // The separator and suffix are added only when both parts are present: gender "男" with age
        // "30" gives "男、30岁"; with the age empty the text is just the gender, and with both empty
        // it is empty.
        if (StringUtils.isNotEmpty(age) && StringUtils.isNotEmpty(gender)) {
            viewHolder.mTvSexAge.setText(gender + "、" + age + "岁");
        } else {
            viewHolder.mTvSexAge.setText(gender + age);
        }
        viewHolder.mTvDiagnose.setText("诊断：" + StringUtils.strSafe(item.getDiagnosis()));            // 诊断
        viewHolder.mTvDescription.setText("就诊描述：" + StringUtils.strSafe(item.getCc()));            // 就诊描述
        viewHolder.mTvApplyDate.setText("申请时间：" + TimeUtils.formatFollowUpRegTime(item.getRegisterDateTime()));      // 申请时间

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at click time, not the bound position, so the
                    // index reflects moves made after binding.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition(), 1);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends BaseViewHolder {

        ImageView mIvAvatar;
        TextView mTvPatientName;
        TextView mTvAuditStatus;
        TextView mTvSexAge;
        TextView mTvDiagnose;
        TextView mTvDescription;
        TextView mTvApplyDate;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
