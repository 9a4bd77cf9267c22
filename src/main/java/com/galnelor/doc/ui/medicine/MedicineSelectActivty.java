/*
 * Lets the user pick medicines from tabs shown in a ViewPager: a drug-library search tab, a
 * common-medicine tab and, for the MAKE and MODIFY_RECIPE tags only, a patient-history tab. launch
 * passes the patient link flow and a tag through intent extras, and initView reads them before it
 * builds the fragments. Every edit in the text field copies the text into each fragment's
 * searchContent. A search runs only when the search button is pressed or a tab is selected, and
 * searchMedicine sends it to the fragment at mTabIndex. Event bus events can close the screen.
 */
package com.galnelor.doc.ui.medicine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.adapter.TabAdapter;
import com.galnelor.doc.base.BaseActivity;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.entity.event.MedChangeEvent;
import com.galnelor.doc.ui.fragment.MedicineSearchFragment;
import com.galnelor.doc.ui.fragment.MedicineSelectFragment;
import com.galnelor.doc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MedicineSelectActivty extends BaseActivity {
    /**
     * Mode values for the tag passed to launch; in this class only MAKE and MODIFY_RECIPE change
     * anything, by adding the patient-history tab.
     */
    public static final int ADD = 1;
    public static final int MODIFY_TEMPLATE = 2;
    public static final int COPY = 3;
    public static final int MAKE = 4;
    public static final int MODIFY_RECIPE = 5;
    public static final int OFFLINE_RECIPE_ADD = 6;
    public static final int OFFLINE_RECIPE_MODIFY = 7;

    /**
     * The view binding class assigns these before initView uses them and sets them to null in
     * unbind.
     */
    TabLayout viewTab;
    ViewPager vp;
    ImageButton ibtnLeft;
    EditText etContent;
    TextView tvTitle;
    TextView tvBtnSearch;

    private TabAdapter mTabAdapter;
    private List<String> mTitleLists;
    private List<Fragment> mFragmentLists;
    private MedicineSelectFragment mCommomMedicineSelectFragment;
    private MedicineSelectFragment mPatientMedicineSelectFragment;
    private MedicineSearchFragment mMedicineSearchFragment;
    private String mPatientLinkFlow;
    private int mTag;
    /**
     * Position of the selected tab; it starts at 0, so a search before any tab change goes to the
     * drug-library search fragment.
     */
    private int mTabIndex;

    /**
     * Packs both values into extras that initView reads back under the same keys; tag should be
     * one of the constants above.
     */
    public static void launch(Context context, String patientLinkFlow, int tag) {
        Intent intent = new Intent(context, MedicineSelectActivty.class);
        Bundle bundle = new Bundle();
        bundle.putString("patientLinkFlow", patientLinkFlow);
        bundle.putInt("tag", tag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comm_viewpager;
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);

        // Code 65288 closes the screen whatever its payload.
        switch (event.getCode()) {
            case 65288:
                finish();
                break;
            case 1044498:
                // The payload is cast without a check, so any event with this code must carry a
                // MedChangeEvent. Only the ADD tag closes the screen.
                MedChangeEvent medChangeEvent = (MedChangeEvent) event.getData();
                if (medChangeEvent.getmTag() == MedChangeEvent.ADD)
                    finish();
        }
    }

    @Override
    public void initView() {
        // getExtras() returns null when the intent has no extras, so starting this activity
        // without going through launch fails here.
        Bundle extras = getIntent().getExtras();
        mPatientLinkFlow = extras.getString("patientLinkFlow");
        mTag = extras.getInt("tag");

        etContent.setFocusable(true);
        etContent.setHint("没有收藏药品？去搜索");
        // Copies the text into all three fragments after every edit but runs no search; searching
        // happens only in searchMedicine.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mMedicineSearchFragment.searchContent = s.toString();
                mCommomMedicineSelectFragment.searchContent = s.toString();
                mPatientMedicineSelectFragment.searchContent = s.toString();
            }
        });

        mTitleLists = new ArrayList<>();
        mFragmentLists = new ArrayList<>();
        mTitleLists.add("药品库");
        mTitleLists.add("常用药品");
        // The third title and third fragment are added under the same condition, so the two lists
        // keep equal length and matching order for the adapter.
        if (mTag == MedicineSelectActivty.MAKE || mTag == MedicineSelectActivty.MODIFY_RECIPE)
            mTitleLists.add("患者历史");

        mMedicineSearchFragment = MedicineSearchFragment.newInstance(2);
        // Tapping a history keyword fills the field, which fires the watcher above and updates
        // every fragment's searchContent, then moves the cursor to the end.
        mMedicineSearchFragment.setSearchHistoryKeywordTapedListener(new MedicineSearchFragment.OnSearchHistoryKeywordTapedListener() {
            @Override
            public void onSearchHistoryKeywordTaped(String keyword) {
                etContent.setText(keyword);
                etContent.setSelection(etContent.getText().length());
            }
        });
        mCommomMedicineSelectFragment = MedicineSelectFragment.newInstance("Commom", mPatientLinkFlow);
        mPatientMedicineSelectFragment = MedicineSelectFragment.newInstance("Patient", mPatientLinkFlow);

        mFragmentLists.add(mMedicineSearchFragment);
        mFragmentLists.add(mCommomMedicineSelectFragment);
        if (mTag == MedicineSelectActivty.MAKE || mTag == MedicineSelectActivty.MODIFY_RECIPE)
            mFragmentLists.add(mPatientMedicineSelectFragment);

        viewTab.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager below rebuilds the tabs from the adapter's page titles, so these two
        // tabs are replaced by one tab per page.
        viewTab.addTab(viewTab.newTab().setText(mTitleLists.get(0)));
        viewTab.addTab(viewTab.newTab().setText(mTitleLists.get(1)));
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragmentLists, mTitleLists);
        // With a limit of 1 the pages next to the current one stay alive; with three pages and the
        // middle one shown, all three are kept.
        vp.setOffscreenPageLimit(1);
        vp.setAdapter(mTabAdapter);
        viewTab.setupWithViewPager(vp);
        // Selecting a different tab reruns the search in that tab with the current text;
        // reselecting the same tab does nothing.
        viewTab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mTabIndex = tab.getPosition();
                searchMedicine();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void searchMedicine() {
        String content = StringUtils.getEditText(etContent);
        // Index 2 can only occur when the patient-history tab exists; any other index runs no
        // search but still hides the keyboard.
        switch (mTabIndex) {
            case 0:
                mMedicineSearchFragment.searchContent = content;
                mMedicineSearchFragment.searchAction();
                break;
            case 1:
                mCommomMedicineSelectFragment.searchContent = content;
                mCommomMedicineSelectFragment.onRefresh();
                break;
            case 2:
                mPatientMedicineSelectFragment.searchContent = content;
                mPatientMedicineSelectFragment.onRefresh();
                break;
        }
        hideKeyboard(etContent);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Called by the binding's click listeners; clicks on the content field also arrive here but
     * match no case, so they do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
                break;

            case R.id.tv_btn_search:
                this.searchMedicine();
                break;
        }
    }
}
