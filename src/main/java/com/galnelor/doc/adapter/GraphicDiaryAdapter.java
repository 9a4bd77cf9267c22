/*
 * Shows a list of GraphicDiary entries. Each row holds a date, an optional title and a
 * NineGridTestLayout fed with the entry's detail list. Data enters through setList, which adopts
 * the given list; setDataList, which replaces the contents and refreshes all rows; or addAll,
 * which appends and signals only the inserted range. Child clicks inside each grid are tagged with
 * the row position and forwarded to the listener set by setOnChildItemClickListener.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.GraphicDiary;
import com.galnelor.doc.util.DateUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.NineGridTestLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 图文日记
 */
public class GraphicDiaryAdapter extends RecyclerView.Adapter<GraphicDiaryAdapter.ViewHolder> {

    private List<GraphicDiary> mList = new ArrayList<>();

    private Context mContext;

    protected LayoutInflater inflater;

    public GraphicDiaryAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the reference without notifying the adapter; later setDataList and addAll calls
     * change this same list object.
     */
    public void setList(List<GraphicDiary> list) {
        this.mList = list;
    }

    private NineGridTestLayout.OnChildItemClickListener onChildItemClickListener;

    public void setOnChildItemClickListener(NineGridTestLayout.OnChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }

    public void setDataList(List<GraphicDiary> dataList) {
        this.mList.clear();
        this.mList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<GraphicDiary> getDataList() {
        return mList;
    }

    public void addAll(List<GraphicDiary> items) {
        // The size before appending is the start of the inserted range: 10 existing rows plus 5
        // new ones notifies positions 10 to 14. Nothing is notified when addAll reports no change,
        // as with an empty list.
        int lastIndex = this.mList.size();
        if (this.mList.addAll(items)) {
            notifyItemRangeInserted(lastIndex, items.size());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bbs_nine_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.layout.setIsShowAll(true);
        //数据填充
        GraphicDiary firstData = mList.get(position);
        //图文日记
        holder.layout.setGraphicDiaryList(firstData.getDailMrDetailList());
        holder.tvGraphicDiaryTitle.setVisibility(StringUtils.isEmpty(firstData.getDailyMrTitle()) ? View.GONE : View.VISIBLE);

        // Converts the stored yyyyMMdd text to month 月, day 日, year 年 order, so the year is
        // printed last.
        Date tDate = DateUtils.dateParse(firstData.getDailyMrDate(),"yyyyMMdd");
        String dateStr = DateUtils.dateFormat(tDate,"MM月dd日yyyy年");
        holder.tvGraphicDiaryDate.setText(dateStr);

        holder.tvGraphicDiaryTitle.setText(firstData.getDailyMrTitle());

        // Tags the grid with this row's position so its child clicks report which entry they came
        // from.
        holder.layout.mAtParentViweIndex = position;//父类Index值
        holder.layout.mOnItemClickListener = new NineGridTestLayout.OnChildItemClickListener() {
            @Override
            public void onItemClick(int itemViewIndex, int childViewIndex, String url, List<String> urlList) {
                // The field is read when the click happens, so a listener set after binding is
                // still used; with none set, the click is dropped.
                if (null != onChildItemClickListener)
                    onChildItemClickListener.onItemClick(itemViewIndex, childViewIndex, url, urlList);
            }

        };
        holder.layout.setSpacing(16);
    }

    @Override
    public int getItemCount() {
        return getListSize(mList);
    }

    /**
     * Treats a null list as empty so getItemCount returns 0 rather than throwing.
     */
    private int getListSize(List<GraphicDiary> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    public class ViewHolder extends BaseViewHolder {
        LinearLayout llContent;
        TextView tvGraphicDiaryDate;
        NineGridTestLayout layout;
        TextView tvGraphicDiaryTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = (NineGridTestLayout) itemView.findViewById(R.id.layout_nine_grid);
        }
    }
}
