/*
 * Shows recipe templates (RecipeTp) as cards in a RecyclerView. Each card has a title, zs and
 * illHistory blocks, diagnosis and advice text, the first medicine, and a clickable medicine
 * count. One adapter-wide mode, set through setmTag, decides in onBindViewHolder which of the use,
 * modify and copy controls appear; MODIFY mode also checks mCurrentRecipeFlow. Clicks go to five
 * separately set OnItemClickListener fields. Each is called with the row's current adapter
 * position and a fixed code from 1 to 5 that tells the kind of click apart.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.support.annotation.StringDef;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.AdviceCommom;
import com.galnelor.doc.entity.response.RecipeTp;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.SpanStringUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.ToastUtils;

public class RecipeTpDataAdapter extends BaseRecyclerViewAdapter<RecipeTp> {
    /**
     * These are the four recognised modes. Any other mTag, including the initial empty string,
     * takes the default branch of the switch in onBindViewHolder.
     */
    public static final String USE = "use", COPY = "copy", MODIFY = "modify", DETAIL = "detail";
    private String mTag = "";
    private OnItemClickListener onMyItemClickListener;
    private OnItemClickListener onModifyItemClickListener;
    private OnItemClickListener onUseItemClickListener;
    private OnItemClickListener onMedAllItemClickListener;
    /**
     * In MODIFY mode this value is compared with each template's getTemplateFlow(), so that the
     * use button is hidden on templates of the current flow.
     */
    private String mCurrentRecipeFlow;//当前处方流程
    public String getmCurrentRecipeFlow() {
        return mCurrentRecipeFlow;
    }
    public void setmCurrentRecipeFlow(String mCurrentRecipeFlow) {
        this.mCurrentRecipeFlow = mCurrentRecipeFlow;
    }

    @StringDef(value = {USE, COPY, MODIFY, DETAIL})
    public @interface Tag {
    }

    /**
     * mTag applies to every row and is read only while binding, so rows already on screen keep
     * their old controls until they are bound again. It must not be null, because a switch on a
     * null String throws NullPointerException.
     */
    public void setmTag(@RecipeTpDataAdapter.Tag String mTag) {
        this.mTag = mTag;
    }

    /**
     * Called with code 5 when the medicine-count link is tapped and the template has at least one
     * medicine.
     */
    public void setOnMedAllItemClickListener(OnItemClickListener onItemClickListener) {
        this.onMedAllItemClickListener = onItemClickListener;

    }

    /**
     * Called with code 2 when ibtnModify is tapped.
     */
    public void setOnModifyItemClickListener(OnItemClickListener onItemClickListener) {
        this.onModifyItemClickListener = onItemClickListener;

    }
    /**
     * Called with code 3 when llCopy is tapped.
     */
    private OnItemClickListener onCopyItemClickListener;

    public void setOnCopyItemClickListener(OnItemClickListener onItemClickListener) {
        this.onCopyItemClickListener = onItemClickListener;
    }

    /**
     * Called with code 1 when the card body (llContent) is tapped.
     */
    public void setOnMyItemClickListener(OnItemClickListener onItemClickListener) {
        this.onMyItemClickListener = onItemClickListener;
    }

    /**
     * Called with code 4 when tvUse is tapped.
     */
    public void setOnUseItemClickListener(OnItemClickListener onItemClickListener) {
        this.onUseItemClickListener = onItemClickListener;

    }

    public RecipeTpDataAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_recipetp, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final RecipeTp data = mDataList.get(i);


        // DETAIL hides use, modify and copy. USE and COPY hide modify and copy, and show use
        // unless showBtn is N. MODIFY hides modify and copy, and decides use by flow.
        switch (mTag) {
            case DETAIL:
                viewHolder.tvUse.setVisibility(View.GONE);
                viewHolder.ibtnModify.setVisibility(View.GONE);
                viewHolder.llCopy.setVisibility(View.GONE);
                break;
            case USE:
            case COPY:
                viewHolder.ibtnModify.setVisibility(View.GONE);
                viewHolder.llCopy.setVisibility(View.GONE);
                // Only a getShowBtn() equal to N hides the use button; any other value shows it.
                viewHolder.tvUse.setVisibility(StringUtils.equals("N",data.getShowBtn()) ? View.GONE : View.VISIBLE);
                break;
            case MODIFY:
                viewHolder.ibtnModify.setVisibility(View.GONE);
                viewHolder.llCopy.setVisibility(View.GONE);
                // Use is hidden when the template's flow equals the current recipe flow, and shown
                // otherwise.
                if(TextUtils.equals(data.getTemplateFlow(),StringUtils.strSafe(mCurrentRecipeFlow))) {
                    viewHolder.tvUse.setVisibility(View.GONE);
                }else{
                    viewHolder.tvUse.setVisibility(View.VISIBLE);
                }
                break;
            // Default mode shows modify and hides use. llCopy's visibility is not set in this
            // branch.
            default:
                viewHolder.tvUse.setVisibility(View.GONE);
                viewHolder.ibtnModify.setVisibility(View.VISIBLE);
                break;
        }
        // Falls back to a fixed default title when getTemplateTitle() is empty.
        viewHolder.tvRecipeTpName.setText(StringUtils.isEmptyDefaultValue(data.getTemplateTitle(), "患者处方"));
        viewHolder.tvZsLable.setText(StringUtils.isEmptyDefaultValue(data.getZs(), ""));
        viewHolder.tvIllHistoryLable.setText(StringUtils.isEmptyDefaultValue(data.getIllHistory(), ""));

        // Each block is hidden when its text is empty, so an empty label never takes up space.
        viewHolder.rlZsContent.setVisibility(StringUtils.isEmpty(data.getZs()) ? View.GONE : View.VISIBLE);
        viewHolder.rlIllHistoryContent.setVisibility(StringUtils.isEmpty(data.getIllHistory()) ? View.GONE : View.VISIBLE);
        viewHolder.tvZd.setText(data.getZd());
        viewHolder.tvYz.setText(data.getYz());
        // Only the first medicine item is shown, as name and spec joined by two spaces. The full
        // list is reached through the count link below.
        if (CollectionUtils.isNotEmpty(data.getMedItemList())) {
            viewHolder.tvMed.setVisibility(View.VISIBLE);
            AdviceCommom adviceCommom = data.getMedItemList().get(0).getMedItemModel();
            viewHolder.tvMed.setText(StringUtils.strSafe(adviceCommom.getItemName()) + "  " + StringUtils.strSafe(adviceCommom.getItemSpec()));
        } else {
            viewHolder.tvMed.setVisibility(View.GONE);
        }
        // The count text comes first and the link text is appended after it, coloured colorPrimary
        // and given the click span. For a count of 3 the text reads 共3个药品 followed by the link
        // text.
        SpannableStringBuilder builder = SpanStringUtils.getBuilder("共"+data.getMedItemCount()+"个药品")
                .append(mContext, "点击查看详情>").setForegroundColor(ResUtils.getColor(R.color.colorPrimary))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // With a count of 0 a toast is shown and the listener is not called, so
                        // code 5 fires only for templates that have medicines.
                        if (data.getMedItemCount() == 0) {
                            ToastUtils.showShort("当前没有药品");
                            return;
                        }
                        if (onMedAllItemClickListener != null) {
                            // getAdapterPosition() is read at click time, so the position stays
                            // correct after items move. It can be RecyclerView.NO_POSITION while
                            // the row is being removed.
                            onMedAllItemClickListener.onItemClick(widget, viewHolder.getAdapterPosition(), 5);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Clearing the shadow layer keeps the link text from drawing a shadow
                        // after the base ClickableSpan styling.
                        ds.clearShadowLayer();
                    }
                }).create(mContext);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan.
        viewHolder.tvAll.setMovementMethod(LinkMovementMethod.getInstance());
        viewHolder.tvAll.setText(builder);

        // New listeners are attached on every bind, and they read the adapter's listener field at
        // click time. A listener set after binding still takes effect, and a null one simply
        // ignores the tap.
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.onItemClick(view, viewHolder.getAdapterPosition(), 1);
                }
            }
        });
        viewHolder.ibtnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onModifyItemClickListener != null) {
                    onModifyItemClickListener.onItemClick(view, viewHolder.getAdapterPosition(), 2);
                }
            }
        });
        viewHolder.llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCopyItemClickListener != null) {
                    onCopyItemClickListener.onItemClick(view, viewHolder.getAdapterPosition(), 3);
                }
            }
        });
        viewHolder.tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onUseItemClickListener != null) {
                    onUseItemClickListener.onItemClick(view, viewHolder.getAdapterPosition(), 4);
                }
            }
        });
        // Text sizes are applied on every bind through the base class's setTextSize: 16 for the
        // title and 15 for the labels and body texts.
        setTextSize(viewHolder.tvRecipeTpName, 16);
        setTextSize(viewHolder.tvZd, 15);
        setTextSize(viewHolder.tvZdLable, 15);
        setTextSize(viewHolder.tvYz, 15);
        setTextSize(viewHolder.tvYzLable, 15);

        setTextSize(viewHolder.tvMedLable, 15);
        setTextSize(viewHolder.tvMed, 15);
        setTextSize(viewHolder.tvAll, 15);
    }

    /**
     * Every id here must match item_recipetp, since the binding class looks each one up as
     * required.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_recipe_tp_name)
        TextView tvRecipeTpName;
        @BindView(R.id.rl_zs_content)
        RelativeLayout rlZsContent;
        @BindView(R.id.rl_illHistory_content)
        RelativeLayout rlIllHistoryContent;
        @BindView(R.id.tv_zs)
        TextView tvZsLable;
        @BindView(R.id.tv_illHistory)
        TextView tvIllHistoryLable;
        @BindView(R.id.tv_zd_lable)
        TextView tvZdLable;
        @BindView(R.id.tv_zd)
        TextView tvZd;
        @BindView(R.id.tv_yz_lable)
        TextView tvYzLable;
        @BindView(R.id.tv_yz)
        TextView tvYz;
        @BindView(R.id.tv_med_lable)
        TextView tvMedLable;
        @BindView(R.id.tv_med)
        TextView tvMed;
        @BindView(R.id.tv_all)
        TextView tvAll;
        @BindView(R.id.tv_copy)
        TextView tvCopy;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.ll_copy)
        LinearLayout llCopy;
        @BindView(R.id.tv_use)
        TextView tvUse;
        @BindView(R.id.ibtn_modify)
        ImageButton ibtnModify;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
