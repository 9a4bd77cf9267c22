/*
 * Shows a list of ChatTp messages, each row with a message text, an edit control and a delete
 * control, and reports which of the three was tapped. Rows are bound from the inherited mDataList.
 * Each tap goes through a CodeClickListener, which finds the row's current position and passes it,
 * with the matching code, to the one listener set by setOnItemClickListener. Text sizes are scaled
 * by the user's font setting, through the base class, on every bind.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.ChatTp;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.util.StringUtils;

/**
 * 常用语列表：点击内容(1)、编辑(2)、删除(3)
 */
public class ChatTpAdapter extends BaseRecyclerViewAdapter<ChatTp> {

    /**
     * 点击常用语内容
     */
    public static final int CODE_ITEM = 1;
    /**
     * 编辑
     */
    public static final int CODE_EDIT = 2;
    /**
     * 删除
     */
    public static final int CODE_DELETE = 3;

    /**
     * Kept apart from the base class's whole-row listener; while it is null, taps on the three
     * controls are ignored.
     */
    private OnItemClickListener mListener;

    /**
     * mContext must be set here because onCreateViewHolder inflates rows with it.
     */
    public ChatTpAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 设置点击监听，第三个参数为 CODE_ITEM / CODE_EDIT / CODE_DELETE
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_tp, parent, false));
    }

    /**
     * The taps sit on the row's child views, so a wrapping adapter's own row listener does not
     * replace them. Positions are read at tap time.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // position comes from RecyclerView and lies within mDataList, since getItemCount returns
        // its size.
        ChatTp chatTp = mDataList.get(position);
        viewHolder.tvMsg.setText(StringUtils.strSafe(chatTp.getChatTpMsg()));
        // Sizes are applied on each bind, so a changed font scale shows once the rows are bound
        // again.
        setTextSize(viewHolder.tvMsg, 15);
        setTextSize(viewHolder.tvEdit, 14);
        setTextSize(viewHolder.tvDelete, 14);
        // New listeners are made on each bind and hold the holder, not the bound position, so a
        // row that has moved reports the item it shows now.
        viewHolder.tvMsg.setOnClickListener(new CodeClickListener(holder, CODE_ITEM));
        viewHolder.tvEdit.setOnClickListener(new CodeClickListener(holder, CODE_EDIT));
        viewHolder.tvDelete.setOnClickListener(new CodeClickListener(holder, CODE_DELETE));
    }

    private class CodeClickListener implements View.OnClickListener {
        private final RecyclerView.ViewHolder mHolder;
        private final int mCode;

        CodeClickListener(RecyclerView.ViewHolder holder, int code) {
            this.mHolder = holder;
            this.mCode = code;
        }

        @Override
        public void onClick(View v) {
            // Example: if the row was removed before the tap is handled, the holder reports
            // NO_POSITION (-1) and the tap is dropped; the size check also drops any position past
            // the end of the list.
            int position = mHolder.getAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION && position < mDataList.size()) {
                mListener.onItemClick(v, position, mCode);
            }
        }
    }

    /**
     * Looks its three views up by id after BaseViewHolder's binding step.
     */
    static class ViewHolder extends BaseViewHolder {
        TextView tvMsg;
        TextView tvEdit;
        TextView tvDelete;

        ViewHolder(View view) {
            super(view);
            tvMsg = view.findViewById(R.id.tv_chat_tp_msg);
            tvEdit = view.findViewById(R.id.tv_chat_tp_edit);
            tvDelete = view.findViewById(R.id.tv_chat_tp_delete);
        }
    }
}
