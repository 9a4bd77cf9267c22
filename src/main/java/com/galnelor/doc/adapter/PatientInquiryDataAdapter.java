/*
 * Shows a list of Register records as inquiry rows in a RecyclerView, one item_patient_inquiry
 * layout per row. The base adapter supplies mContext and mDataList. onBindViewHolder fills the
 * four text views and colours the type label by the record's type id. It forwards row taps to the
 * listener set through setOnMyItemClickListener.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.Register;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;

public class PatientInquiryDataAdapter extends BaseRecyclerViewAdapter<Register> {

  /**
   * May stay null; row taps are ignored until it is set.
   */
  private OnItemClickListener onMyItemClickListener;

  public void setOnMyItemClickListener(OnItemClickListener onMyItemClickListener) {
    this.onMyItemClickListener = onMyItemClickListener;
  }

  public PatientInquiryDataAdapter(Context mContext) {
    this.mContext = mContext;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Passing false leaves attaching the row to the RecyclerView itself, while parent still
    // supplies layout params.
    return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_patient_inquiry, parent, false));
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    ViewHolder mHolder = (ViewHolder) holder;
    final Register model = mDataList.get(position);

    mHolder.tvInquiryType.setText(StringUtils.strSafe(model.getRegisterTypeName()));
    mHolder.tvTime.setText(StringUtils.strSafe(model.getRegisterDateTime()));
    mHolder.tvQuestion.setText(StringUtils.strSafe(model.getLatestMsg()));
    mHolder.tvCharge.setText(StringUtils.strSafe(model.getRegisterPrice()));
    // Only a type id of exactly "Question" gets green text on a transparent green background;
    // every other id gets the primary and transparent blue pair. Both branches set both colours,
    // so a recycled row never keeps the previous row's style.
    if (TextUtils.equals(StringUtils.strSafe(model.getRegisterTypeId()), "Question")) {
      mHolder.tvInquiryType.setTextColor(ResUtils.getColor(R.color.color_green));
      mHolder.tvInquiryType.setBackgroundColor(ResUtils.getColor(R.color.color_green_transparent));
    } else {
      mHolder.tvInquiryType.setTextColor(ResUtils.getColor(R.color.colorPrimary));
      mHolder.tvInquiryType.setBackgroundColor(ResUtils.getColor(R.color.color_blue_transparent));
    }

    mHolder.llContent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onMyItemClickListener != null) {
          // The position is read at tap time, not taken from the bind, so it stays right after
          // rows move; the action argument is always 0.
          onMyItemClickListener.onItemClick(v, holder.getAdapterPosition(), 0);
        }
      }
    });

    // Sizes are set again on every bind: 15 for the question text and 13 for the other labels.
    setTextSize(mHolder.tvInquiryType, 13);
    setTextSize(mHolder.tvCharge, 13);
    setTextSize(mHolder.tvTime, 13);
    setTextSize(mHolder.tvQuestion, 15);
  }

  /**
   * Its view fields are filled by id through the binding class.
   */
  static class ViewHolder extends BaseViewHolder {

    TextView tvInquiryType;
    TextView tvCharge;
    TextView tvTime;
    TextView tvQuestion;
    LinearLayout llContent;

    public ViewHolder(View view) {
      super(view);
    }
  }
}
