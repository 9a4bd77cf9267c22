/*
 * Lists medicine items (AdviceCommom) in a RecyclerView. Each row shows the item's name and spec
 * on one line and, when the item has tags, a nested tag list laid out by FlowLayoutManager. That
 * nested list gets its own MedTagAdapter each time the row is bound.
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
import com.galnelor.doc.entity.response.AdviceCommom;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.FlowLayoutManager;

public class RecipeMedAdapter extends BaseRecyclerViewAdapter<AdviceCommom> {

    private OnItemClickListener mOnItemClickListener;


    /**
     * 设置接口回调
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 传入上下文的构造函数
     * @param context 上下文
     */
    public RecipeMedAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recipe_med, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final AdviceCommom adviceCommom = mDataList.get(position);
        // Each bind builds a new MedTagAdapter and layout manager, so a recycled row shows only
        // the current item's tags.
        if(CollectionUtils.isNotEmpty(adviceCommom.getMedTagList())) {
            MedTagAdapter medTagAdapter=new MedTagAdapter(mContext);
            viewHolder.rvMedTag.setLayoutManager(new FlowLayoutManager());
            viewHolder.rvMedTag.setAdapter(medTagAdapter);
            // The tag data is handed over after the adapter is attached to rvMedTag.
            medTagAdapter.setDataList(adviceCommom.getMedTagList());
            viewHolder.rvMedTag.setVisibility(View.VISIBLE);
        }else{
            // Setting GONE here matters on recycled rows, which may still be VISIBLE from an
            // earlier item.
            viewHolder.rvMedTag.setVisibility(View.GONE);
        }
        // Name and spec each pass through strSafe and are joined by a single space. For example,
        // name A and spec 10mg give A 10mg.
        viewHolder.tvRecipeMed.setText(StringUtils.strSafe(adviceCommom.getItemName()) + " " + StringUtils.strSafe(adviceCommom.getItemSpec()));
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_recipe_med)
        TextView tvRecipeMed;
        @BindView(R.id.rv_med_tag)
        RecyclerView rvMedTag;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
