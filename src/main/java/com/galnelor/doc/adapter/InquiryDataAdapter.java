/*
 * Shows a list of inquiry registrations, each row with type, charge, patient name and avatar,
 * latest message, status tags and a live countdown. onBindViewHolder paints a row from its
 * Register and starts a CountDownTimer that writes the remaining time back into that Register, so
 * a rebind after scrolling resumes from the stored value. Every timer that gets started is also
 * kept in mTimerMap, so cancelAllTimers can stop them together. Row clicks go to
 * onMyItemClickListener with the adapter position at the time of the click. The hide button needs
 * two clicks and ends in CallBack.hideItem, and setWork(true) is needed before any hide button
 * appears.
 */
package com.galnelor.doc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.Register;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.util.ImageLoadUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.SpanStringUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.TimeUtils;

public class InquiryDataAdapter extends BaseRecyclerViewAdapter<Register> {
    /**
     * Every countdown that has been started, keyed by the hash code of its row's timer TextView. A
     * rebind of the same holder uses the same key and replaces the old entry.
     */
    private SparseArray<CountDownTimer> mTimerMap;
    private CallBack mCallBack;
    private OnItemClickListener onMyItemClickListener;
    /**
     * Gate for the hide button. While it is false, no row shows the button, whatever getHasHideBtn
     * returns.
     */
    private boolean isWork;

    public void setWork(boolean work) {
        isWork = work;
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public void setOnMyItemClickListener(OnItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public void setHidden(int position) {
        remove(position);
    }

    public InquiryDataAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        // onBindViewHolder registers timers here, and only cancelAllTimers stops them as a group.
        mTimerMap = new SparseArray<>();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_inquiry, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        Register data = mDataList.get(position);
        TextView tvItemShowStatus = viewHolder.tvItemShowStatus;
        // Hiding takes two clicks, tracked in itemShowStatus. A click in any state other than 1 or
        // 2 moves to 2 and shows the red "确认隐藏". A click in state 2 calls hideItem. A click in
        // state 1 goes back to 0. At bind time state 2 is painted red, as the click set it.
        if (isWork && StringUtils.equals(data.getHasHideBtn(), "Y")) {
            tvItemShowStatus.setVisibility(View.VISIBLE);
            if (data.getItemShowStatus() == 2) {
                viewHolder.tvItemShowStatus.setText("确认隐藏");
                viewHolder.tvItemShowStatus.setBackground(ResUtils.getDrawable(R.drawable.btn_selector_red_radius));
            } else {
                viewHolder.tvItemShowStatus.setText("点击隐藏");
                viewHolder.tvItemShowStatus.setBackground(ResUtils.getDrawable(R.drawable.btn_selector_blue_radius));
            }
            // The listener reads itemShowStatus from the same Register when it is clicked, so the
            // two-step state survives rebinding. The hideItem call passes the position captured at
            // bind time, not getAdapterPosition.
            viewHolder.tvItemShowStatus.setOnClickListener(v -> {
                if (data.getItemShowStatus() == 2) {
                    // No local state or text changes here. What happens to the row is left to the
                    // CallBack.
                    mCallBack.hideItem(data, position);
                } else if (data.getItemShowStatus() == 1) {
                    data.setItemShowStatus(0);
                    viewHolder.tvItemShowStatus.setText("点击隐藏");
                    viewHolder.tvItemShowStatus.setBackground(ResUtils.getDrawable(R.drawable.btn_selector_blue_radius));
                } else {
                    data.setItemShowStatus(2);
                    viewHolder.tvItemShowStatus.setText("确认隐藏");
                    viewHolder.tvItemShowStatus.setBackground(ResUtils.getDrawable(R.drawable.btn_selector_red_radius));
                }
            });
        } else {
            tvItemShowStatus.setVisibility(View.GONE);
        }


        // Only "Unextracted" gets the red tag. Every other status id gets the primary-colour tag.
        if (StringUtils.equals(data.getStatusId(), "Unextracted")) {
            viewHolder.tvStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_red_tag));
            viewHolder.tvStatus.setTextColor(ResUtils.getColor(R.color.color_red));
        } else {
            viewHolder.tvStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_primary_tag));
            viewHolder.tvStatus.setTextColor(ResUtils.getColor(R.color.colorPrimary));
        }
        viewHolder.tvStatus.setText(data.getStatusName());
        // Shown only for "Visit" rows with a non-zero count of failed audits, e.g. a count of 3
        // shows "审方未通过 x3". Any other case hides it, so a recycled row never keeps a stale label.
        if ("Visit".equals(data.getRegisterTypeId()) && data.getUnPassRecipeNum() != 0) {
            viewHolder.tvAuditStatus.setVisibility(View.VISIBLE);
            viewHolder.tvAuditStatus.setText("审方未通过 x" + data.getUnPassRecipeNum());
        } else {
            viewHolder.tvAuditStatus.setVisibility(View.GONE);
        }

        viewHolder.tvInquiryType.setText(StringUtils.strSafe(data.getRegisterTypeName()));
        viewHolder.tvTime.setText(StringUtils.strSafe(data.getRegisterDateTime()));
        viewHolder.tvQuestion.setText(StringUtils.strSafe(data.getLatestMsg()));
        viewHolder.tvCharge.setText(StringUtils.strSafe(data.getRegisterPrice()));

        String statusId = StringUtils.strSafe(data.getStatusId());
        if (TextUtils.equals(statusId, "Todo")) {
            viewHolder.tvTimer.setVisibility(View.VISIBLE);
            viewHolder.tvTimer.setTextColor(ResUtils.getColor(R.color.color_red));
            viewHolder.tvTimer.setBackgroundColor(ResUtils.getColor(R.color.color_red_transparent));
        } else if (TextUtils.equals(statusId, "Doing")) {
            viewHolder.tvTimer.setVisibility(View.VISIBLE);
            if (TextUtils.equals(StringUtils.strSafe(data.getRegisterTypeId()), "Question")) {
                viewHolder.tvTimer.setTextColor(ResUtils.getColor(R.color.color_green));
                viewHolder.tvTimer.setBackgroundColor(ResUtils.getColor(R.color.color_green_transparent));
            } else {
                viewHolder.tvTimer.setTextColor(ResUtils.getColor(R.color.colorPrimary));
                viewHolder.tvTimer.setBackgroundColor(ResUtils.getColor(R.color.color_blue_transparent));
            }
        } else {
            viewHolder.tvTimer.setVisibility(View.GONE);
        }

        // The type label uses the same split as a Doing timer: green for Question, primary colour
        // for everything else.
        if (TextUtils.equals(StringUtils.strSafe(data.getRegisterTypeId()), "Question")) {
            viewHolder.tvInquiryType.setTextColor(ResUtils.getColor(R.color.color_green));
            viewHolder.tvInquiryType.setBackgroundColor(
                    ResUtils.getColor(R.color.color_green_transparent));
        } else {
            viewHolder.tvInquiryType.setTextColor(ResUtils.getColor(R.color.colorPrimary));
            viewHolder.tvInquiryType.setBackgroundColor(
                    ResUtils.getColor(R.color.color_blue_transparent));
        }

        SpannableStringBuilder builder =
                SpanStringUtils.getBuilder("")
                        .append(mContext, StringUtils.strSafe(data.getPatName()))
                        .append(mContext, StringUtils.strSafe(data.getShowPatSexAge()))
                        .setProportion(0.92f)
                        .setForegroundColor(ResUtils.getColor(R.color.color_mid_font))
                        .create(mContext);
        viewHolder.tvPatientInfo.setText(builder);

        // The placeholder image is chosen by sex. Only "Man" gets the male image, and any other
        // value, null included, falls to the female one.
        ImageLoadUtils.loadRoundImage(mContext, data.getPatImgUrl(), viewHolder.ivAvatar,
                TextUtils.equals(data.getPatSexId(), "Man") ? R.mipmap.img_user_man :
                        R.mipmap.img_user_woman);

        // The position is read at click time rather than bind time, so inserts or removals made
        // since the bind do not send the click to the wrong row. The 0 is the extra int passed to
        // the listener.
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.onItemClick(v, holder.getAdapterPosition(), 0);
                }
            }
        });

        // The Register's stored value becomes the CountDownTimer duration, which Android reads in
        // milliseconds, with a tick every 1000 ms.
        long countDownSec = data.getCountDownSec();
        // A recycled holder may still own a timer from its previous row. Cancelling it stops that
        // timer from writing into this row's tvTimer and into the old Register.
        if (viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer.cancel();
        }
        if (countDownSec > 0) {
            viewHolder.countDownTimer = new CountDownTimer(countDownSec, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Storing the remainder lets a later bind restart from it. For example, a row
                    // bound with 90000 and rebound about 30 s later starts near 60000.
                    data.setCountDownSec(millisUntilFinished);
                    viewHolder.tvTimer.setText(TimeUtils.getCountByLong(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    data.setCountDownSec(0L);
                    viewHolder.tvTimer.setText("已结束");
                }
            }.start();

            // A holder's tvTimer is one object, so its key stays the same across rebinds and the
            // new timer overwrites the cancelled one.
            mTimerMap.put(viewHolder.tvTimer.hashCode(), viewHolder.countDownTimer);
        } else {
            // Zero marks the row as finished. This branch also turns negative values into 0, so
            // later binds go straight to "已结束".
            data.setCountDownSec(0L);
            viewHolder.tvTimer.setText("已结束");
        }
    }

    /**
     * cancel 里面所有 timer
     */
    public void cancelAllTimers() {
        if (mTimerMap == null) {
            return;
        }
        int size = mTimerMap.size();
        // Cancels each stored timer, but the entries stay in the map. A cancelled CountDownTimer
        // does not call onFinish, so each text stays at its last tick.
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = mTimerMap.get(mTimerMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    static class ViewHolder extends BaseViewHolder {

        /**
         * The timer that currently drives this holder's tvTimer. It is replaced on each bind that
         * has time left and is null until the first such bind.
         */
        CountDownTimer countDownTimer;

        @BindView(R.id.tv_timer)
        TextView tvTimer;
        @BindView(R.id.tv_inquiry_type)
        TextView tvInquiryType;
        @BindView(R.id.tv_charge)
        TextView tvCharge;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_patient_info)
        TextView tvPatientInfo;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_question)
        TextView tvQuestion;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_recipe_audit_status)
        TextView tvAuditStatus;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_item_show_status)
        TextView tvItemShowStatus;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * hideItem is called on the second click of a row's hide button, with that row's Register and
     * its bind-time position.
     */
    public interface CallBack {
        /**
         * 隐藏条目
         */
        void hideItem(Register data, int position);
    }
}
