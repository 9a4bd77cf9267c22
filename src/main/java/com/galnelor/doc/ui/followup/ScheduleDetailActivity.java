/*
 * Shows one follow-up schedule, identified by the id given to start, and lets the doctor send its
 * reminder at once. initCreate reads that id from the intent, and initData reads the doctor flow
 * and asks the presenter for the detail. getScheduleDetailSuccess fills the text views and shows
 * the right-hand title button only when the schedule allows a reminder. Pressing that button asks
 * the presenter to send the reminder. A successful send, or a bus event with code 1044502, reloads
 * the detail.
 */
package com.galnelor.doc.ui.followup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.entity.response.FuScheduleDetail;
import com.galnelor.doc.entity.response.FuScheduleListRespEntity;
import com.galnelor.doc.interfaces.contract.ScheduleContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.SchedulePresenter;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.StateLinearLayout;

public class ScheduleDetailActivity extends BaseMvpActivity<ScheduleContract.Presenter> implements ScheduleContract.View {

    /**
     * Intent extra key shared by start and initCreate.
     */
    public static final String KEY_FOLLOW_SCH_FLOW = "follow_sch_flow";
    TextView mTvTitle;  //标题
    TextView mTvRight;  //立即提醒
    TextView mTvRemindTitle; //提醒标题
    TextView mTvDate;  //发给患者日期
    TextView mTvPatInfo;  //发给的患者信息
    TextView mTvRemindContent;  //提醒内容
    TextView mTvRemindAheadTime; //提前提醒时间
    StateLinearLayout mSll;  //状态布局



    /**
     * Schedule id from the intent, null if the activity was started without the extra.
     */
    private String mFollowSchFlow;
    /**
     * Set in initData and reused by the reminder request in onViewClicked.
     */
    private String mDocFlow;


    /**
     * Puts the schedule id in the intent so initCreate can read it back.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ScheduleDetailActivity.class);
        intent.putExtra(KEY_FOLLOW_SCH_FLOW, id);
        context.startActivity(intent);
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        mFollowSchFlow = getIntent().getStringExtra(KEY_FOLLOW_SCH_FLOW);
    }


    @Override
    public int getLayoutId() {
        return R.layout.acitvity_schedule_detail;
    }


    @Override
    public ScheduleContract.Presenter initPresenter() {
        return new SchedulePresenter(this);
    }


    @Override
    public void initView() {
        mTvTitle.setText("日程详情");
        mTvRight.setText("立即提醒");
        mTvRight.setTextColor(ResUtils.getColor(R.color.white));
        mTvRight.setBackgroundResource(R.drawable.btn_title_bar_right_bg);
        // The button stays hidden until a loaded detail says a reminder is allowed.
        mTvRight.setVisibility(View.GONE);
    }


    @Override
    public void initData() {
        super.initData();
        // Re-read on each call, so reloads triggered by an event or a sent reminder use the
        // current account value.
        mDocFlow = AccountManager.getInstance().getDocFlow(this);
        mPresenter.getScheduleDetail(mDocFlow, mFollowSchFlow);
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;

    }

    @Override
    protected void receiveEvent(BaseEvent baseEvent) {
        super.receiveEvent(baseEvent);
        // Only this event code reloads the detail.
        if (baseEvent.getCode() == 1044502) {
            initData();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }


    @Override
    public void getFuScheduleListSuccess(FuScheduleListRespEntity fuScheduleListRespEntity) {

    }

    @Override
    public void saveScheduleSuccess(String followSchFlow) {

    }

    @Override
    public void getScheduleDetailSuccess(FuScheduleDetail fuScheduleDetail) {
        mTvRemindTitle.setText(StringUtils.strSafe(fuScheduleDetail.getSchTitle()));
        mTvDate.setText(StringUtils.strSafe(fuScheduleDetail.getRemindDatetime()) + " 发送给患者");
        // The button is visible only when canRemind is "Y", and any other value hides it.
        mTvRight.setVisibility(StringUtils.equals(fuScheduleDetail.getCanRemind(), "Y")?View.VISIBLE:View.GONE);
        // Name, sex and age are combined into the single patient line by generatePatInfo.
        mTvPatInfo.setText(StringUtils.generatePatInfo(
                fuScheduleDetail.getPatLinkName(),
                fuScheduleDetail.getPatLinkSex(),
                fuScheduleDetail.getPatLinkAge()));
        mTvRemindContent.setText(StringUtils.strSafe(fuScheduleDetail.getSchContent()));
        mTvRemindAheadTime.setText(StringUtils.strSafe(fuScheduleDetail.getRemindMomentName()));
    }

    @Override
    public void deleteScheduleSuccess() {

    }

    @Override
    public void sendReminderSuccess() {
        // The reload refreshes canRemind, so the button's visibility follows the schedule's new
        // state.
        initData();
        toast("提醒已发送");
    }


    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_right:
                // Sends the reminder for this screen's schedule id together with the doctor flow
                // read in initData.
                mPresenter.sendReminder(mDocFlow, mFollowSchFlow);
                break;
        }
    }

    /**
     * Each state method keeps the base behaviour through super and also switches the state layout.
     */
    @Override
    public void showLoadingPage() {
        super.showLoadingPage();
        mSll.showLoading();
    }

    @Override
    public void showEmptyPage() {
        super.showEmptyPage();
        mSll.showEmpty();
    }

    @Override
    public void showErrorPage() {
        super.showErrorPage();
        mSll.showError();
    }

    @Override
    public void showNetWorkErrorPage() {
        super.showNetWorkErrorPage();
        mSll.showNoNetwork();
    }

    @Override
    public void showSucessPage() {
        super.showSucessPage();
        mSll.showSuccess();
    }
}
