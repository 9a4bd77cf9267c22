/*
 * Shows each AdviceRecipe as a list row with a numbered title, diagnosis, coloured audit status
 * badge, optional reject reason and a nested list of its medicine items. Revoked recipes get a
 * struck-through title and no action buttons, while other recipes show revoke and modify buttons
 * according to per-recipe flags. Taps on those buttons and touch releases on the nested list go to
 * the single listener from setOnMyItemClickListener. Each callback passes one of the ACTION_TAG
 * constants and the holder's current adapter position, so one listener can handle all three
 * actions.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.AdviceCommom;
import com.galnelor.doc.entity.response.AdviceRecipe;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;

import java.util.List;

public class VisitDetailChildRecipeDataAdapter extends BaseRecyclerViewAdapter<AdviceRecipe> {
    /**
     * May stay null; every callback checks it first, so touches are then ignored.
     */
    private OnItemClickListener onMyItemClickListener;

    public void setOnMyItemClickListener(OnItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public static final int ACTION_TAG_DETAIL=1;//详情
    public static final int ACTION_TAG_REVOKE=2;//废除
    public static final int ACTION_TAG_MODIFY=3;//修改


    public VisitDetailChildRecipeDataAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_child_recipe, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Safe cast because onCreateViewHolder only ever creates this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;

        AdviceRecipe recipe = mDataList.get(position);
        final String isRevoke = StringUtils.strSafe(recipe.getIsRevoke());
        List<AdviceCommom> medItemList = recipe.getMedItemList();

        viewHolder.tvZd.setText("诊断：" + recipe.getZd());

        // Titles are one-based, so position 0 shows "-处方1".
        int index = position + 1;

        // Only the exact value "Y" marks the recipe as revoked; any other value takes the else
        // branch.
        if (TextUtils.equals(isRevoke, "Y")) {
            viewHolder.tvRecipeChildTitle.getPaint().setAntiAlias(true);
            // OR-ing the flag adds the strike-through and keeps the paint's other flags.
            viewHolder.tvRecipeChildTitle.getPaint().setFlags(viewHolder.tvRecipeChildTitle.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tvRecipeChildTitle.setText("-处方" + index + "（已作废）");

            viewHolder.mTvRevoke.setVisibility(View.GONE);
            viewHolder.mTvModify.setVisibility(View.GONE);
        } else {
            // 复用的视图可能带有删除线，需清除
            Paint titlePaint = viewHolder.tvRecipeChildTitle.getPaint();
            // Masking with the complement clears only the strike-through bit, leaving anti-alias
            // and other flags as they were.
            titlePaint.setFlags(titlePaint.getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tvRecipeChildTitle.setText("-处方" + index);

            // Button visibility is decided on every bind from getIfRevoke, separately from the
            // revoked state read from getIsRevoke; null or anything but "Y" hides the button.
            viewHolder.mTvRevoke.setVisibility("Y".equals(recipe.getIfRevoke()) ? View.VISIBLE : View.GONE);
            viewHolder.mTvRevoke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onMyItemClickListener != null) {
                        // The position is read from the holder at click time rather than captured
                        // from the bind, so it follows later item moves; it can be
                        // RecyclerView.NO_POSITION once the holder has been removed.
                        onMyItemClickListener.onItemClick(view, holder.getAdapterPosition(), ACTION_TAG_REVOKE);
                    }
                }
            });

            viewHolder.mTvModify.setVisibility("Y".equals(recipe.getIfEdit()) ? View.VISIBLE : View.GONE);
            viewHolder.mTvModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onMyItemClickListener != null) {
                        onMyItemClickListener.onItemClick(view, holder.getAdapterPosition(), ACTION_TAG_MODIFY);
                    }
                }
            });
        }

        // The else branch hides the nested list, so a reused holder never shows another recipe's
        // medicines.
        if (CollectionUtils.isNotEmpty(medItemList)) {
            viewHolder.rvMed.setVisibility(View.VISIBLE);

            // A new adapter and layout manager are set on every bind, replacing those left on a
            // reused holder.
            RecipeMedAdapter adapter = new RecipeMedAdapter(mContext);
            viewHolder.rvMed.setLayoutManager(new LinearLayoutManager(mContext));
            viewHolder.rvMed.setHasFixedSize(true);
            viewHolder.rvMed.setAdapter(adapter);

            adapter.setDataList(medItemList);

            // On ACTION_UP this reports a detail action and then forwards the tap as a click on
            // the whole row. The return value of performClick marks the event consumed only when a
            // row click listener ran. Every other action returns false, so the nested list still
            // gets its normal touch handling.
            viewHolder.rvMed.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    if (action == MotionEvent.ACTION_UP) {
                        if (onMyItemClickListener != null) {
                            onMyItemClickListener.onItemClick(view, holder.getAdapterPosition(), ACTION_TAG_DETAIL);
                        }
                        return holder.itemView.performClick();
                    }
                    return false;
                }
            });

        } else {
            viewHolder.rvMed.setVisibility(View.GONE);
        }


        viewHolder.mTvAuditStatus.setText(recipe.getAuditStatusName());

        String auditStatusId = StringUtils.strSafe(recipe.getAuditStatusId());
        // Status ids not listed here keep whatever colours the view already had, which on a reused
        // holder may be those of an earlier row.
        switch (auditStatusId) {
            case "PendingAudit"://待审核
                viewHolder.mTvAuditStatus.setTextColor(ResUtils.getColor(R.color.color_blue));
                viewHolder.mTvAuditStatus.setBackgroundColor(ResUtils.getColor(R.color.color_blue_transparent));
                break;
            case "Used"://已使用
            case "Passed"://审核通过
                viewHolder.mTvAuditStatus.setTextColor(ResUtils.getColor(R.color.color_green));
                viewHolder.mTvAuditStatus.setBackgroundColor(ResUtils.getColor(R.color.color_green_transparent));
                break;
            case "UnPassed"://审核未通过
            case "Expired"://已过期
            case "Revoked"://已撤销
                viewHolder.mTvAuditStatus.setTextColor(ResUtils.getColor(R.color.color_red));
                viewHolder.mTvAuditStatus.setBackgroundColor(ResUtils.getColor(R.color.color_red_transparent));
                break;
        }

        String auditResultContent = StringUtils.strSafe(recipe.getAuditResultContent());
        // The reason is shown only when the status is "UnPassed" and the content is not empty, and
        // it is wrapped in full-width brackets; in every other case the view is hidden so that
        // reused holders do not keep an old reason.
        if ("UnPassed".equals(recipe.getAuditStatusId()) && StringUtils.isNotEmpty(auditResultContent)) {
            viewHolder.mTvRejectReason.setVisibility(View.VISIBLE);
            viewHolder.mTvRejectReason.setText("（" + auditResultContent + "）");
        } else {
            viewHolder.mTvRejectReason.setVisibility(View.GONE);
        }

        // Sizes are applied again on every bind: 13 for the title, 14 for the informational texts
        // and 15 for the two action buttons.
        setTextSize(viewHolder.tvRecipeChildTitle,13);
        setTextSize(viewHolder.tvZd,14);
        setTextSize(viewHolder.mTvAuditStatus,14);
        setTextSize(viewHolder.mTvRevoke,15);
        setTextSize(viewHolder.mTvModify,15);
        setTextSize(viewHolder.mTvRejectReason,14);
    }


    /**
     * The fields are package-private because the binding class assigns and clears them directly.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_recipe_child_title)
        TextView tvRecipeChildTitle;    // 处方标题
        @BindView(R.id.rv_recipe_med)
        RecyclerView rvMed;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_zd)
        TextView tvZd;
        @BindView(R.id.tv_audit_status)
        TextView mTvAuditStatus;
        @BindView(R.id.tv_revoke)
        TextView mTvRevoke;
        @BindView(R.id.tv_modify)
        TextView mTvModify;
        @BindView(R.id.tv_reject_reason)
        TextView mTvRejectReason;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
