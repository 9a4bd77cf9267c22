/*
 * Shows a checkable list of ChatTp messages, where tapping a row flips both the item's checked
 * flag and the row's checkbox. Each bind sets the checkbox from the item, so the ChatTp objects in
 * mDataList hold the tick state. A caller reads the selection by scanning getDataList for items
 * whose isChecked is true.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.ChatTp;
import com.galnelor.doc.util.StringUtils;

/**
 * 公共常用语列表：点击条目勾选/取消勾选（ChatTp.setChecked）
 */
public class CommChatTpAdapter extends BaseRecyclerViewAdapter<ChatTp> {

    public CommChatTpAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comm_chat_tp, parent, false));
    }

    /**
     * The tap sits on the row's content view, so a wrapping adapter's own row listener does not
     * replace it. The tick is kept in the ChatTp item, so it survives paging and recycling.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        ChatTp chatTp = mDataList.get(position);
        viewHolder.tvMsg.setText(StringUtils.strSafe(chatTp.getChatTpMsg()));
        setTextSize(viewHolder.tvMsg, 15);
        // This must be set on every bind, because a recycled CheckBox still shows the tick of the
        // row it held before.
        viewHolder.cbCheck.setChecked(chatTp.isChecked());
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time. A row that has moved maps to its current item,
                // and NO_POSITION or a position past the end of the list does nothing.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition >= mDataList.size()) {
                    return;
                }
                ChatTp item = mDataList.get(adapterPosition);
                // The item is flipped first and the box is set from it, so model and view cannot
                // drift apart. No notify call is made because only this row changes.
                item.setChecked(!item.isChecked());
                viewHolder.cbCheck.setChecked(item.isChecked());
            }
        });
    }

    static class ViewHolder extends BaseViewHolder {
        View llContent;
        CheckBox cbCheck;
        TextView tvMsg;

        ViewHolder(View view) {
            super(view);
            llContent = view.findViewById(R.id.ll_comm_chat_tp);
            cbCheck = view.findViewById(R.id.cb_comm_chat_tp);
            tvMsg = view.findViewById(R.id.tv_comm_chat_tp_msg);
        }
    }
}
