/*
 * Shows a two-tab pager for choosing a prescription to import. The first tab holds a
 * RecipeSelectFragment of type 1 and the second one of type 2, and both get the patientLinkFlow
 * and templateFlow strings that launch placed in the intent. initView reuses the shared viewpager
 * layout, hiding its search field and search button and showing a fixed title. The tabs are tied
 * to the pager by setupWithViewPager, and onClick closes the screen.
 */
package com.galnelor.doc.ui.recipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.adapter.TabAdapter;
import com.galnelor.doc.base.BaseActivity;
import com.galnelor.doc.ui.fragment.RecipeSelectFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 处方选择界面
 */
public class RecipeSelectActivity extends BaseActivity {

    Toolbar toolbar;
    TextView tvTitle;
    TextView tvBtnSearch;
    EditText etContent;
    TabLayout viewTab;
    ViewPager vp;
    private List<Fragment> mFragmentLists;
    private List<String> mTitleLists;
    private TabAdapter mTabAdapter;
    private String mPatientLinkFlow;
    private String mRecipeFlow;

    public static void launch(Context context, String patientLinkFlow, String templateFlow) {
        Intent intent = new Intent(context, RecipeSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("patientLinkFlow", patientLinkFlow);
        bundle.putString("templateFlow", templateFlow);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comm_viewpager;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择导入处方");
        tvTitle.setVisibility(View.VISIBLE);
        etContent.setVisibility(View.GONE);
        tvBtnSearch.setVisibility(View.GONE);

        //初始化
        mTitleLists = new ArrayList<>();// TabLayout 标签list
        // Titles and fragments are added in the same order, so the title at index i labels the
        // fragment at index i in the TabAdapter.
        mFragmentLists = new ArrayList<>();// ViewPager list
        Bundle bundle = getIntent().getExtras();
        mPatientLinkFlow = bundle.getString("patientLinkFlow");
        // mRecipeFlow holds the value that launch stored under the key templateFlow.
        mRecipeFlow = bundle.getString("templateFlow");
        mTitleLists.add("我的处方模板");
        mTitleLists.add("患者历史处方");
        mFragmentLists.add(RecipeSelectFragment.newInstance(1, mPatientLinkFlow, mRecipeFlow));
        mFragmentLists.add(RecipeSelectFragment.newInstance(2, mPatientLinkFlow, mRecipeFlow));

        viewTab.setTabMode(TabLayout.MODE_FIXED);
        viewTab.addTab(viewTab.newTab().setText(mTitleLists.get(0)));
        viewTab.addTab(viewTab.newTab().setText(mTitleLists.get(1)));
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragmentLists, mTitleLists);
        // With two pages and an offscreen limit of 1, the page that is not shown is kept alive, so
        // switching tabs does not recreate either fragment.
        vp.setOffscreenPageLimit(1);
        vp.setAdapter(mTabAdapter);
        viewTab.setupWithViewPager(vp);

    }

    public void onClick() {
        finish();
    }
}
