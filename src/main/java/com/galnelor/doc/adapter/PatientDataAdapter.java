/*
 * Lists patients as rows with a round avatar, name, sex and age, and counts of inquiries and
 * recipes. Each count is shown in the primary color when nonzero and in dark gray at zero. Taps on
 * the inquiry or recipe area go to separate listeners. Each tap carries its own type constant, so
 * one shared listener can tell them apart.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.galnelor.doc.entity.response.Patient;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.util.ImageLoadUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;

public class PatientDataAdapter extends BaseRecyclerViewAdapter<Patient> {

  /**
   * Type codes passed as the third argument of onItemClick, marking a tap as an inquiry or a
   * recipe tap.
   */
  public static final int INQUIRY = 0xff01;
  public static final int RECIPE  = 0xff02;

  private OnItemClickListener onInquiryClickListener;
  private OnItemClickListener onRecipeClickListener;

  public void setOnInquiryClickListener(OnItemClickListener onInquiryClickListener) {
    this.onInquiryClickListener = onInquiryClickListener;
  }

  public void setOnRecipeClickListener(OnItemClickListener onRecipeClickListener) {
    this.onRecipeClickListener = onRecipeClickListener;
  }

  public PatientDataAdapter(Context mContext) {
    this.mContext = mContext;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(mContext).inflate(R.layout.item_patient_list, parent, false));
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder,
      final int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    Patient patient = mDataList.get(position);
    // The resource passed with the avatar URL is the male image only when the sex id is exactly
    // "Man"; any other value, null included, picks the female image.
    ImageLoadUtils.loadRoundImage(mContext, patient.getImgUrl(),
        viewHolder.ivAvatar, TextUtils.equals(patient.getSexId(), "Man") ? R.mipmap.img_user_man : R.mipmap.img_user_woman);
    viewHolder.tvPatientName.setText(StringUtils.strSafe(patient.getName()));
    // Sex name and age are joined with a comma and the 岁 suffix, e.g. sex name "男" and age "30"
    // give "男,30岁".
    viewHolder.tvPatientInfo
        .setText(StringUtils.strSafe(patient.getSexName()) + "," + StringUtils.strSafe(patient.getAge()) + "岁");
    viewHolder.tvRecipeCount.setTextColor(
        patient.getRecipeCount() == 0 ? ResUtils.getColor(R.color.color_dark_gray)
            : ResUtils.getColor(R.color.colorPrimary));
    viewHolder.tvInquiryCount.setTextColor(
        patient.getBizCount() == 0 ? ResUtils.getColor(R.color.color_dark_gray)
            : ResUtils.getColor(R.color.colorPrimary));
    // String.valueOf is needed here because passing the int straight to setText would be read as a
    // string resource id.
    viewHolder.tvRecipeCount.setText(String.valueOf(patient.getRecipeCount()));
    viewHolder.tvInquiryCount.setText(String.valueOf(patient.getBizCount()));
    viewHolder.llInquiry.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (onInquiryClickListener != null) {
          // The position is read from the holder at click time, so it reflects the row's current
          // place after the list changes.
          onInquiryClickListener.onItemClick(view, holder.getAdapterPosition(), INQUIRY);
        }
      }
    });
    viewHolder.llRecipe.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (onRecipeClickListener != null) {
          onRecipeClickListener.onItemClick(view, holder.getAdapterPosition(), RECIPE);
        }
      }
    });
  }

  static class ViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_avatar) ImageView ivAvatar;
    @BindView(R.id.tv_patient_name) TextView tvPatientName;
    @BindView(R.id.tv_patient_info) TextView tvPatientInfo;
    @BindView(R.id.tv_inquiry_count) TextView tvInquiryCount;
    @BindView(R.id.tv_recipe_count) TextView tvRecipeCount;
    @BindView(R.id.ll_recipe) LinearLayout llRecipe;
    @BindView(R.id.ll_inquiry) LinearLayout llInquiry;

    public ViewHolder(View view) {
      super(view);
    }
  }
}
