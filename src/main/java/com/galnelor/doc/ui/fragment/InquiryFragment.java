/*
 * Builds a screen of four tabs over a ViewPager, each page an InquiryListFragment created with one
 * of its four tag constants. initView fills a title list and a fragment list in the same order, so
 * entry i of one belongs with entry i of the other. It then hands both lists to a TabAdapter on
 * the child fragment manager and ties the TabLayout to the pager.
 */
package com.galnelor.doc.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.adapter.TabAdapter;
import com.galnelor.doc.base.BaseFragment;
import com.galnelor.doc.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class InquiryFragment extends BaseFragment {


    /**
     * Package-private so the binding class in this package can assign it.
     */
    TextView tvTitle;

    TabLayout viewTab;
    ViewPager vp;

    private List<String> mTitleLists;//标题

    private List<Fragment> mFragmentLists;//fragment 集合

    private TabAdapter mTabAdapter;//adapter


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inquiry;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(ResUtils.getText(R.string.str_tab_inquiry));
        mTitleLists = new ArrayList<>();
        mFragmentLists = new ArrayList<>();

        mTitleLists.add("待提取");
        mTitleLists.add(ResUtils.getText(R.string.str_inquiry_todo));
        mTitleLists.add(ResUtils.getText(R.string.str_inquiry_doding));
        mTitleLists.add(ResUtils.getText(R.string.str_inquiry_did));

        mFragmentLists.add(InquiryListFragment.newInstance(InquiryListFragment.UNEXTRACTED));
        mFragmentLists.add(InquiryListFragment.newInstance(InquiryListFragment.TODO));
        mFragmentLists.add(InquiryListFragment.newInstance(InquiryListFragment.DOING));
        mFragmentLists.add(InquiryListFragment.newInstance(InquiryListFragment.CLOSED));

        viewTab.setTabMode(TabLayout.MODE_FIXED);
        viewTab.addTab(viewTab.newTab().setText(mTitleLists.get(0)));
        viewTab.addTab(viewTab.newTab().setText(mTitleLists.get(1)));
        viewTab.addTab(viewTab.newTab().setText(mTitleLists.get(2)));
        viewTab.addTab(viewTab.newTab().setText(mTitleLists.get(3)));

        mTabAdapter = new TabAdapter(getChildFragmentManager(), mFragmentLists, mTitleLists);
        // Keeps two pages on each side of the current one alive: on the first tab, pages 1 and 2
        // stay built and page 3 is created only when it is approached.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(mTabAdapter);
        viewTab.setupWithViewPager(vp);

    }

}
