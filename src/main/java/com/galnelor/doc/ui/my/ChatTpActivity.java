/*
 * Shows two tabs of phrase lists, each a ChatTpFragment, in a ViewPager under a TabLayout, and
 * lets the plus button open the add dialog of the selected tab. Callers pass an action tag, which
 * goes unchanged to both fragments, and optionally a type id that picks the first selected tab.
 * initView builds the tabs, fragments and adapter, and initData then selects a tab, so it needs
 * what initView set up.
 */
package com.galnelor.doc.ui.my;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.adapter.TabAdapter;
import com.galnelor.doc.base.BaseActivity;
import com.galnelor.doc.ui.fragment.ChatTpFragment;
import com.galnelor.doc.util.LogUtils;
import com.galnelor.doc.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 短语管理
 */
public class ChatTpActivity extends BaseActivity {

    private static final String TAG = "TAG" + ChatTpActivity.class.getSimpleName();

    /**
     * Intent extra keys written by both launch overloads and read back in initView.
     */
    private static final String KEY_ACTION = "ACTION";
    private static final String KEY_TYPE = "TYPE";
    /**
     * Package-private so ChatTpActivity_ViewBinding can assign them; they stay null until that
     * binding runs.
     */
    TextView tvTitle;
    ImageButton ibtnRight;
    TabLayout mTbLayout;
    ViewPager mVp;

    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private TabAdapter mTabAdapter;
    private int mActionTag;
    private String mTypeId;

    public static void launch(Context context, int actionTag) {
        Intent intent = new Intent(context, ChatTpActivity.class);
        intent.putExtra(KEY_ACTION, actionTag);
        context.startActivity(intent);
    }

    public static void launch(Context context, int actionTag, String typeId) {
        Intent intent = new Intent(context, ChatTpActivity.class);
        intent.putExtra(KEY_ACTION, actionTag);
        intent.putExtra(KEY_TYPE, typeId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_tp;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Without the extra, the action tag falls back to 1; without a type id, mTypeId is null.
        mActionTag = intent.getIntExtra(KEY_ACTION, 1);
        mTypeId = intent.getStringExtra(KEY_TYPE);
        tvTitle.setText(ResUtils.getText(R.string.str_chat_tp));
        ibtnRight.setVisibility(View.VISIBLE);
        ibtnRight.setImageResource(R.mipmap.ic_plus);
        mTitleList.add("日常短语");
        mTitleList.add("主诉短语");
        mTbLayout.addTab(mTbLayout.newTab().setText(mTitleList.get(0)));
        // Fragments are added in the same order as the titles, so tab position 0 is the "Normal"
        // list and 1 is the "Zs" list; onClick and initData rely on this index match.
        mFragmentList.add(ChatTpFragment.newInstance("Normal", mActionTag));
        mTbLayout.addTab(mTbLayout.newTab().setText(mTitleList.get(1)));
        mFragmentList.add(ChatTpFragment.newInstance("Zs", mActionTag));
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mVp.setAdapter(mTabAdapter);
        mTbLayout.setupWithViewPager(mVp);
    }

    @Override
    public void initData() {
        // Only the exact id "Zs" picks the second tab; null or any other value selects the first.
        if ("Zs".equals(mTypeId)) {
            final TabLayout.Tab tab = mTbLayout.getTabAt(1);
            if (null != tab) {
                tab.select();
            }
        } else {
            final TabLayout.Tab tab = mTbLayout.getTabAt(0);
            if (null != tab) {
                tab.select();
            }
        }
    }

    @Override
    public void initListener() {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.ibtn_right:
                // Every entry in mFragmentList is a ChatTpFragment, so the cast holds for either
                // tab position.
                ChatTpFragment currentFragment = (ChatTpFragment) mTabAdapter.getItem(mTbLayout.getSelectedTabPosition());
                LogUtils.d(TAG, "onClick: " + currentFragment.isDetached());
                currentFragment.showAddChoiceDialog();
                break;
        }
    }
}
