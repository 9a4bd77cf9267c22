/*
 * Shows one follow-up record's schedules as two lists, those not yet reminded and those already
 * reminded, which are fetched together through the schedule presenter. start packs the record flow
 * and the patient details into the intent, initCreate reads them back, and initData adds the
 * doctor flow from AccountManager before the first load. Every reload goes through onRefresh.
 * getFuScheduleListSuccess splits the response between the two adapters and hides whichever
 * section comes back empty. Unreminded rows can be edited, deleted or opened, reminded rows can
 * only be opened, and the right title button opens the create screen with the same patient
 * details.
 */
package com.galnelor.doc.ui.followup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.adapter.ScheduleRemindListAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.entity.response.FuScheduleDetail;
import com.galnelor.doc.entity.response.FuScheduleListRespEntity;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.ScheduleContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.SchedulePresenter;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.widget.SpaceItemDecoration;
import com.galnelor.doc.widget.StateLinearLayout;

/**
 * 随访提醒页面
 */
public class ScheduleRemindListActivity extends BaseMvpActivity<ScheduleContract.Presenter>
        implements ScheduleContract.View, SwipeRefreshLayout.OnRefreshListener,
        StateLinearLayout.onErrorRefreshListener {

    /**
     * Intent extra keys shared by start and initCreate. A value put under one key must be read
     * under the same key, or it arrives as null.
     */
    private static final String KEY_FOLLOW_REG_FLOW = "follow_reg_flow";
    private static final String KEY_PATIENT_LINK_NAME = "patient_name";
    private static final String KEY_PATIENT_LINK_AGE = "patient_age";
    private static final String KEY_PATIENT_LINK_SEX = "patient_sex";
    private static final String KEY_FOLLOW_PATIENT = "follow_patient";

    TextView mTvTitle;
    TextView mTvRight;
    RecyclerView mRvRemind;
    RecyclerView mRvUnRemind;
    SwipeRefreshLayout mSwip;
    StateLinearLayout mSll;
    TextView mTvUnRemind;
    TextView mTvRemind;
    /**
     * 医生标识
     */
    private String mDocFlow;
    /**
     * 建档流水号
     */
    private String mFollowRegFlow;
    /**
     * 未提醒列表适配器
     */
    private ScheduleRemindListAdapter mUnRemindAdapter;
    /**
     * 已提醒列表适配器
     */
    private ScheduleRemindListAdapter mRemindedAdapter;
    /**
     * 随访联系人姓名 -- 实际是当前患者信息
     */
    private String mPatientLinkName;
    /**
     * 随访联系人年龄
     */
    private String mPatientLinkAge;
    /**
     * 随访联系人性别
     */
    private String mPatientLinkSex;


    /**
     * Launches the screen for one follow-up record. The patient name, age and sex are not used for
     * loading; they are only passed on to the create screen when the right title button is tapped.
     */
    public static void start(Context context, String followRegFlow,
                             String patientLinkName, String patientLinkAge, String patientLinkSex) {
        Intent starter = new Intent(context, ScheduleRemindListActivity.class);
        starter.putExtra(KEY_FOLLOW_REG_FLOW, followRegFlow);
        starter.putExtra(KEY_PATIENT_LINK_NAME, patientLinkName);
        starter.putExtra(KEY_PATIENT_LINK_SEX, patientLinkSex);
        starter.putExtra(KEY_PATIENT_LINK_AGE, patientLinkAge);
        context.startActivity(starter);
    }

    @Override
    public ScheduleContract.Presenter initPresenter() {
        return new SchedulePresenter(this);
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        Intent intent = getIntent();
        // Any extra missing from the intent is read as null. mFollowRegFlow then goes into every
        // list request as null.
        mFollowRegFlow = intent.getStringExtra(KEY_FOLLOW_REG_FLOW);
        mPatientLinkName = intent.getStringExtra(KEY_PATIENT_LINK_NAME);
        mPatientLinkAge = intent.getStringExtra(KEY_PATIENT_LINK_AGE);
        mPatientLinkSex = intent.getStringExtra(KEY_PATIENT_LINK_SEX);
    }


    @Override
    public void initView() {
        // The right title button is made visible here and labelled as an add action. Its click
        // reaches onViewClicked through the view binding class.
        mTvTitle.setText("随访提醒列表");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("添加");
        mTvRight.setTextColor(ResUtils.getColor(R.color.white));
        mTvRight.setBackgroundResource(R.drawable.btn_title_bar_right_bg);

        mSwip.setColorSchemeResources(R.color.colorPrimary);

        // 未提醒
        mUnRemindAdapter = new ScheduleRemindListAdapter(this, true);
        // The unreminded adapter is built with true and the reminded one with false. The two
        // listeners in initListener differ to match, since only unreminded rows offer edit and
        // delete.
        mRvUnRemind.setLayoutManager(new LinearLayoutManager(this));
        mRvUnRemind.setAdapter(mUnRemindAdapter);
        mRvUnRemind.addItemDecoration(new SpaceItemDecoration(10, 0, 0, 10));

        // 已提醒
        mRemindedAdapter = new ScheduleRemindListAdapter(this, false);
        mRvRemind.setLayoutManager(new LinearLayoutManager(this));
        mRvRemind.setAdapter(mRemindedAdapter);
        mRvRemind.addItemDecoration(new SpaceItemDecoration(10, 0, 0, 10));

    }

    @Override
    public void initData() {
        super.initData();
        // The doctor flow must be set before onRefresh so that the first list request, and any
        // later delete request, carries it.
        mDocFlow = AccountManager.getInstance().getDocFlow(this);
        onRefresh();
    }

    @Override
    public void initListener() {
        mSwip.setOnRefreshListener(this);
        mSll.setonErrorRefreshListener(this);

        mUnRemindAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, int code) {
                // Position indexes the adapter's current data list, so it refers to rows from the
                // latest successful load.
                FuScheduleListRespEntity.Remind remind = mUnRemindAdapter.getDataList().get(position);
                switch (code) {
                    case ScheduleRemindListAdapter.TAG_EDIT:
                        // 编辑
                        ScheduleEditActivity.startEdit(ScheduleRemindListActivity.this, remind.getFollowRegFlow(), remind.getFollowSchFlow());
                        break;
                    // On success, deleteScheduleSuccess reloads both lists, so the removed row
                    // disappears from the rebuilt section.
                    case ScheduleRemindListAdapter.TAG_DELETE:
                        // 删除
                        mPresenter.deleteSchedule(mDocFlow, remind.getFollowSchFlow());
                        break;
                    case ScheduleRemindListAdapter.TAG_DETAIL:
                        // 详情
                        ScheduleDetailActivity.start(ScheduleRemindListActivity.this, remind.getFollowSchFlow());
                        break;
                }
            }
        });

        mRemindedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, int code) {
                // Reminded rows react only to the detail code. Any other code coming from this
                // adapter is ignored.
                if (code == ScheduleRemindListAdapter.TAG_DETAIL) {
                    // 详情
                    FuScheduleListRespEntity.Remind remind = mRemindedAdapter.getDataList().get(position);
                    ScheduleDetailActivity.start(ScheduleRemindListActivity.this, remind.getFollowSchFlow());
                }
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Any other event code is ignored. A match reloads both lists through onRefresh.
     */
    @Override
    protected void receiveEvent(BaseEvent event) {
        // 随访计划更新
        if (event.getCode() == 1044502) {
            onRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_remind_list;
    }

    /**
     * Swipe, error-page retry, delete success and the update event all come through here. The
     * spinner is started here and is stopped by getFuScheduleListSuccess() or the error pages.
     */
    @Override
    public void onRefresh() {
        mSwip.setRefreshing(true);
        // 获取随访提醒列表
        mPresenter.getFuScheduleList(mDocFlow, mFollowRegFlow);
    }

    @Override
    public void onErrorRefresh() {
        onRefresh();
    }

    /**
     * A successful delete triggers a full reload rather than a local row removal, so both sections
     * and their visibility are rebuilt from the next response.
     */
    @Override
    public void deleteScheduleSuccess() {
        onRefresh();
    }

    @Override
    public void getFuScheduleListSuccess(FuScheduleListRespEntity entity) {
        // Each section is shown only when its list has entries. Example: 0 reminded and 2
        // unreminded hides the reminded title and list, and shows the unreminded title with two
        // rows. A section that turns empty keeps its old adapter rows, but they stay hidden until
        // a later non-empty result replaces them.
        mSwip.setRefreshing(false);
        if (CollectionUtils.isEmpty(entity.getRemindedList())) {
            // 已提醒列表隐藏
            mTvRemind.setVisibility(View.GONE);
            mRvRemind.setVisibility(View.GONE);
        } else {
            mTvRemind.setVisibility(View.VISIBLE);
            mRvRemind.setVisibility(View.VISIBLE);
            mRemindedAdapter.setDataList(entity.getRemindedList());
        }
        if (CollectionUtils.isEmpty(entity.getUnRemindList())) {
            // 未提醒列表隐藏
            mTvUnRemind.setVisibility(View.GONE);
            mRvUnRemind.setVisibility(View.GONE);
        } else {
            mTvUnRemind.setVisibility(View.VISIBLE);
            mRvUnRemind.setVisibility(View.VISIBLE);
            mUnRemindAdapter.setDataList(entity.getUnRemindList());
        }
    }

    /**
     * Required by the schedule contract. This screen only lists schedules, so detail, save and
     * send-reminder results are left unhandled here.
     */
    @Override
    public void getScheduleDetailSuccess(FuScheduleDetail detail) {

    }

    @Override
    public void saveScheduleSuccess(String followRegFlow) {

    }

    @Override
    public void sendReminderSuccess() {

    }

    @Override
    public void showLoadingPage() {
        mSll.showLoading();
    }

    @Override
    public void showEmptyPage() {
        mSll.showEmpty();
    }

    @Override
    public void showErrorPage() {
        // The swipe spinner is stopped before the error layout appears, so the user can retry
        // either by swiping or through onErrorRefresh.
        mSwip.setRefreshing(false);
        mSll.showError();
    }

    @Override
    public void showNetWorkErrorPage() {
        mSwip.setRefreshing(false);
        mSll.showNoNetwork();
    }

    @Override
    public void showSucessPage() {
        mSll.showSuccess();
    }

    /**
     * Bound to the right title button and the back button by the view binding class. The create
     * screen receives the patient details and the record flow that were given to start.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                ScheduleEditActivity.startCreate(this, mPatientLinkName, mPatientLinkAge, mPatientLinkSex, mFollowRegFlow);
                break;
            case R.id.ibtn_left:
                finish();
                break;
        }
    }
}
