/*
 * Supplies tag chips for a FlowLayout from a list of Dict entries. getView inflates view_tag as a
 * TextView, labels it with the entry's dictName and sets the text size to 14. The two selection
 * callbacks restyle that chip after the base class has handled the change. onSelected switches it
 * to the primary color and the selected background; unSelected returns it to the mid font color
 * and the unselected background.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.entity.response.Dict;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.TextSizeUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagDataAdapter extends TagAdapter<Dict> {
    private Context mContext;

    public TagDataAdapter(Context context, List<Dict> list) {
        super(list);
        this.mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, Dict o) {
        // The cast assumes the root of view_tag is a TextView. A new view is inflated for every
        // call, with no reuse.
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag, null, false);
        tv.setText(o.getDictName());
        TextSizeUtils.setTextSize(tv, 14);
        return tv;
    }

    @Override
    public boolean setSelected(int position, Dict t) {
        // This override only delegates, so the base TagAdapter alone decides which entries start
        // selected.
        return super.setSelected(position, t);
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // The tv_tag lookup runs inside the view passed in, so view_tag must carry that id.
        TextView tv = (TextView) view.findViewById(R.id.tv_tag);
        tv.setTextColor(ResUtils.getColor(R.color.colorPrimary));
        tv.setBackground(ResUtils.getDrawable(R.drawable.shape_tag_select));
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        TextView tv = (TextView) view.findViewById(R.id.tv_tag);
        tv.setTextColor(ResUtils.getColor(R.color.color_mid_font));
        tv.setBackground(ResUtils.getDrawable(R.drawable.shape_tag_unselect));
    }
}
