/*
 * Shows two tabs of patient lists: initView pairs each tab title with a list fragment by position
 * and gives both lists to a TabAdapter on the ViewPager. It then links the TabLayout to that pager
 * so the tabs follow swipes. The matching view binding fills the view fields before initView uses
 * them.
 */
package com.galnelor.doc.ui.patient;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.galnelor.doc.R;
import com.galnelor.doc.adapter.TabAdapter;
import com.galnelor.doc.base.BaseActivity;
import com.galnelor.doc.ui.fragment.FollowUpPatListFragment;
import com.galnelor.doc.ui.fragment.VisitPatListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPatientListActivity extends BaseActivity {

    ImageButton mIbtnLeft;
    TabLayout mTabLayout;
    ViewPager mVpContainer;

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_patient_list;
    }

    @Override
    public void initView() {
        // Titles and fragments are matched by index, so both lists must keep the same order and
        // length.
        List<String> titleList = new ArrayList<>();
        titleList.add("复诊患者");
        titleList.add("随访患者");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(VisitPatListFragment.newInstance());
        fragments.add(FollowUpPatListFragment.newInstance());

        TabAdapter adapter = new TabAdapter(getSupportFragmentManager(),
                fragments, titleList);
        mVpContainer.setAdapter(adapter);
        // Runs after setAdapter so the tab strip builds its tabs from the adapter's page titles.
        mTabLayout.setupWithViewPager(mVpContainer);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    /**
     * Only the left button closes the screen. Clicks from the other bound view, the title bar,
     * also arrive here and do nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ibtn_left) {
            finish();
        }
    }
}
