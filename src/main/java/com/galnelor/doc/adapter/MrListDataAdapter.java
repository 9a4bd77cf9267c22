/*
 * Lists medical records (MrDetail) as rows showing hospital name, an optional date, the diagnosis,
 * the audit state and a grid of photos. Each bind builds a new NineGridImageAdapter for the row's
 * photo URLs and lays them out four per row. Tapping a photo opens PhotoViewActivity with the
 * tapped index and the record's full URL list.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.MrDetail;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.manager.FullyGridLayoutManager;
import com.galnelor.doc.ui.common.PhotoViewActivity;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MrListDataAdapter extends BaseRecyclerViewAdapter<MrDetail> {

  private OnItemClickListener onMyItemClickListener;

  public void setOnMyItemClickListener(OnItemClickListener onMyItemClickListener) {
    this.onMyItemClickListener = onMyItemClickListener;
  }

  public MrListDataAdapter(Context mContext) {
    this.mContext = mContext;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(mContext).inflate(R.layout.item_mr_list, parent, false));
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder,
      final int position) {
    final ViewHolder viewHolder = (ViewHolder) holder;
    MrDetail mrDetail = mDataList.get(position);
    viewHolder.tvHos.setText(StringUtils.strSafe(mrDetail.getTrHosName()));
    String trDate = mrDetail.getTrDate();
    // An empty or missing date hides the date view with GONE instead of leaving blank space.
    if (StringUtils.isNotEmpty(trDate)) {
      viewHolder.tvDateTime.setText(trDate);
      viewHolder.tvDateTime.setVisibility(View.VISIBLE);
    } else {
      viewHolder.tvDateTime.setVisibility(View.GONE);
    }
    viewHolder.tvZd.setText("诊断：" + mrDetail.getDiagnosis());
    // Only the exact status id "Audited" counts as audited; any other value, null included, shows
    // the unaudited label in the mid font color.
    if (TextUtils.equals("Audited", mrDetail.getAuditStatusId())) {
      viewHolder.tvAuditStatus.setText("已审核");
      viewHolder.tvAuditStatus.setTextColor(ResUtils.getColor(R.color.colorPrimary));
    } else {
      viewHolder.tvAuditStatus.setTextColor(ResUtils.getColor(R.color.color_mid_font));
      viewHolder.tvAuditStatus.setText("未审核");
    }
    final NineGridImageAdapter adapter = new NineGridImageAdapter(mContext);
    viewHolder.rv.setLayoutManager(new FullyGridLayoutManager(mContext, 4));
    viewHolder.rv.setHasFixedSize(true);
    // RecyclerView reuses holders, so the flag on the holder makes the divider get added only once
    // per holder. Adding it on every bind would stack decorations and widen the gaps each time the
    // row is recycled.
    if (!viewHolder.decorated) {
      viewHolder.rv.addItemDecoration(
          new DividerItemDecoration(mContext, 2, 5, R.color.white));
      viewHolder.decorated = true;
    }
    viewHolder.rv.setAdapter(adapter);
    final List<String> imgLists = mrDetail.getPhotoUrlList();
    // With no photos, no data is set on the fresh adapter, which still replaces the previous
    // record's adapter on this recycled grid.
    if (CollectionUtils.isNotEmpty(imgLists)) {
      adapter.setDataList(imgLists);
    }

    adapter.setmOnItemClickListener(new OnItemClickListener() {
      // Here position is the tapped photo's index inside the grid, not the row position it
      // shadows.
      @Override public void onItemClick(View view, int position, int type) {
        //点击查看下大图
        Intent intent = new Intent(mContext, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        //传递点击的图片索引
        bundle.putInt("image_index", position);
        //传递全部图片数据
        bundle.putStringArrayList("image_urls", (ArrayList<String>) imgLists);
        intent.putExtras(bundle);
        //开启查看大图页面
        mContext.startActivity(intent);
      }
    });
  }

  static class ViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_hos) TextView tvHos;
    @BindView(R.id.tv_audit_status) TextView tvAuditStatus;
    @BindView(R.id.tv_zd) TextView tvZd;
    @BindView(R.id.rv) RecyclerView rv;
    @BindView(R.id.tv_date_time) TextView tvDateTime;
    boolean decorated;

    public ViewHolder(View view) {
      super(view);
    }
  }
}
