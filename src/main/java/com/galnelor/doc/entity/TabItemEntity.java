/*
 * Describes one tab: icon resources for the selected and unselected states, an optional title
 * resource, and the Fragment class the tab shows. getView inflates the indicator layout once and
 * keeps its image and text views. setChecked then swaps the icon and title color on those views,
 * so it has no effect until getView has run.
 */
package com.galnelor.doc.entity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.util.ResUtils;

/**
 * 描述：TabItemEntity
 */
public class TabItemEntity {
    private Context context;
    private int mImageUnSelect;
    private int mImageSelect;
    private int mTitle;
    private String mStrTitle;
    public Class<? extends Fragment> mFragmentClass;

    public View view;
    public ImageView imageView;
    public TextView textView;

    public TabItemEntity(Context context, int mImageUnSelect, int mImageSelect, int mTitle, Class<? extends Fragment> mFragmentClass) {
        this.context = context;
        this.mImageUnSelect = mImageUnSelect;
        this.mImageSelect = mImageSelect;
        this.mTitle = mTitle;
        this.mFragmentClass = mFragmentClass;
    }

    public int getmImageUnSelect() {
        return mImageUnSelect;
    }

    public int getmImageSelect() {
        return mImageSelect;
    }

    public int getmTitle() {
        return mTitle;
    }

    /**
     * A title id of 0 yields an empty string. Otherwise the resolved string is cached on the first
     * call, though an empty resource string is looked up again on each call.
     */
    public String getmStrTitle() {
        if (mTitle == 0) return "";
        if (TextUtils.isEmpty(mStrTitle)) {
            mStrTitle = context.getString(mTitle);
        }
        return mStrTitle;
    }

    public Class<? extends Fragment> getmFragmentClass() {
        return mFragmentClass;
    }

    public View getView() {
        if (view == null) {
            // The context must be an Activity, or this cast throws ClassCastException. The layout
            // is inflated with no parent.
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_tab_indicator, null);
            imageView = (ImageView) view.findViewById(R.id.iv_tab);
            textView = (TextView) view.findViewById(R.id.tv_tab);
            if (mTitle == 0) {//title==0,equals have no title
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(getmStrTitle());
            }
            imageView.setImageResource(mImageUnSelect);
        }
        return view;
    }

    public void setChecked(boolean checked) {
        if (imageView != null) {
            if (checked) {
                imageView.setImageResource(mImageSelect);
            } else {
                imageView.setImageResource(mImageUnSelect);
            }
        }
        // The color is skipped when mTitle is 0, matching getView, which hides the text for
        // untitled tabs.
        if (textView != null && !(mTitle == 0)) {
            if (checked) {
                textView.setTextColor(ResUtils.getColor(R.color.colorPrimary));
            } else {
                textView.setTextColor(ResUtils.getColor(R.color.color_mid_font));
            }
        }
    }
}
