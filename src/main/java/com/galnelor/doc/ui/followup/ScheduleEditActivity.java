/*
 * Screen for creating, viewing and editing one follow-up schedule. The two static starters set the
 * mode: startCreate passes patient details and a registration flow, while startEdit passes a
 * schedule flow. initData then either shows an empty form with the add button, or asks the
 * presenter for the detail; the detail callback fills the form and shows the remind, save and
 * delete controls according to the server's Y flags. The date is picked in two dialogs in a row,
 * date then time, which share mScheduleCalender until the time is set or a dialog is cancelled.
 * Saving checks title, content, date and remind moment in that order and sends one request; a
 * successful save or delete posts a bus event and closes the screen.
 */
package com.galnelor.doc.ui.followup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.entity.event.ChatTpSelectEvent;
import com.galnelor.doc.entity.event.PushEvent;
import com.galnelor.doc.entity.request.SaveFuScheduleReqParam;
import com.galnelor.doc.entity.response.FuScheduleDetail;
import com.galnelor.doc.entity.response.FuScheduleListRespEntity;
import com.galnelor.doc.interfaces.contract.ScheduleContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.SchedulePresenter;
import com.galnelor.doc.ui.my.ChatTpActivity;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.LogUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.EditTextCountView;
import com.galnelor.doc.widget.StateLinearLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日程新增、编辑、显示界面
 */
public class ScheduleEditActivity extends BaseMvpActivity<SchedulePresenter>
    implements ScheduleContract.View, DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener,
    DialogInterface.OnCancelListener, StateLinearLayout.onErrorRefreshListener {

    private static final String TAG = "TAG" + ScheduleEditActivity.class.getSimpleName();

    /**
     * Intent extra keys. The three patient keys are written only by startCreate, the schedule key
     * only by startEdit, and the registration key by both.
     */
    private static final String KEY_PATIENT_LINK_NAME = "patient_name";
    private static final String KEY_PATIENT_LINK_AGE = "patient_age";
    private static final String KEY_PATIENT_LINK_SEX = "patient_sex";
    private static final String KEY_FOLLOW_REG_FLOW = "follow_reg_flow";
    private static final String KEY_FOLLOW_SCH_FLOW = "follow_sch_flow";
    TextView mTvTitle;
    TextView mTvRight;
    EditText mEtReminderTitle;
    TextView mTvScheduleDate;
    TextView mTvPatInfo;
    TextView mTvShortWord;
    EditTextCountView mEtRemindInfo;
    Switch mSwRemindMe;
    Switch mSwRemindPat;
    TextView mTvAheadTime;
    Button mBtnSave;
    Button mBtnDelete;
    Button mBtnAdd;
    StateLinearLayout mSll;
    /**
     * Display names for the remind moment. They are indexed the same way as the ids chosen in the
     * ll_ahead_time dialog: 0 Happening, 1 BeforeOneHour, 2 BeforeOneDay, 3 BeforeTwoDay.
     */
    private String[] mRemindMomentNames = {"日程发生时", "提前一小时", "提前一天", "提前两天"};
    /**
     * Used to find the index of the name currently shown. indexOf gives -1 when the label is empty
     * or not one of these names, which opens the choice dialog with no item preselected.
     */
    List<String> mRemindMomentNameList = Arrays.asList(mRemindMomentNames);
    /**
     * Server id of the chosen remind moment; an empty value means none has been chosen and blocks
     * saving. It is set from the detail response or from the choice dialog.
     */
    private String mRemindMomentId = "";
    /**
     * Doctor id, read from AccountManager in initData and sent with every presenter request in
     * this screen.
     */
    private String mDoctorFlow;
    /**
     * follow-up registration flow the schedule belongs to
     */
    private String mFollowRegFlow;
    /**
     * schedule unique flow
     */
    private String mFollowSchFlow;
    /**
     * patient name to link with new schedule
     */
    private String mPatientLinkName;
    /**
     * patient sex to link with new schedule
     */
    private String mPatientLinkSex;
    /**
     * patient age to link with new schedule
     */
    private String mPatientLinkAge;
    /**
     * schedule date
     */
    private Date mScheduleDate;
    /**
     * Pattern of the detail's schDatetime and of the text shown in mTvScheduleDate. The save
     * request uses a separate pattern without separators.
     */
    private SimpleDateFormat mStandardDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
        Locale.getDefault());
    /**
     * Working calendar shared by the date dialog and the time dialog. It is reset to null after a
     * time is set or either dialog is cancelled, so the next pick starts again from mScheduleDate
     * or from now.
     */
    private Calendar mScheduleCalender;

    /**
     * Opens the screen in create mode. No schedule flow is passed, so initData takes the
     * empty-form branch and shows the patient name, sex and age from these extras.
     */
    public static void startCreate(Context con, String patLinkName, String patLinkAge,
        String patLinkSex, String followRegFlow) {
        Intent intent = new Intent(con, ScheduleEditActivity.class);
        intent.putExtra(KEY_PATIENT_LINK_NAME, patLinkName);
        intent.putExtra(KEY_PATIENT_LINK_AGE, patLinkAge);
        intent.putExtra(KEY_PATIENT_LINK_SEX, patLinkSex);
        intent.putExtra(KEY_FOLLOW_REG_FLOW, followRegFlow);
        con.startActivity(intent);
    }

    /**
     * Opens the screen for an existing schedule. The schedule flow makes initData load the detail,
     * and the patient info then comes from the response instead of from extras.
     */
    public static void startEdit(Context con, String followRegFlow, String followSchFlow) {
        Intent intent = new Intent(con, ScheduleEditActivity.class);
        intent.putExtra(KEY_FOLLOW_REG_FLOW, followRegFlow);
        intent.putExtra(KEY_FOLLOW_SCH_FLOW, followSchFlow);
        con.startActivity(intent);
    }

    @Override
    public SchedulePresenter initPresenter() {
        return new SchedulePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_edit;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        Intent intent = getIntent();
        mPatientLinkName = intent.getStringExtra(KEY_PATIENT_LINK_NAME);
        mPatientLinkAge = intent.getStringExtra(KEY_PATIENT_LINK_AGE);
        mPatientLinkSex = intent.getStringExtra(KEY_PATIENT_LINK_SEX);
        mFollowRegFlow = intent.getStringExtra(KEY_FOLLOW_REG_FLOW);
        mFollowSchFlow = intent.getStringExtra(KEY_FOLLOW_SCH_FLOW);
    }

    @Override
    public void initView() {
        mTvTitle.setText("日程编辑");

        mTvRight.setText("立即提醒");
        mTvRight.setTextColor(ResUtils.getColor(R.color.white));
        mTvRight.setBackgroundResource(R.drawable.btn_title_bar_right_bg);
        // The immediate-remind button starts hidden and is shown only when a loaded detail reports
        // canRemind as Y.
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        mDoctorFlow = AccountManager.getInstance().getDocFlow(this);
        // Create mode: only the add button is made visible here, and patient info is built from
        // the launch extras.
        if (StringUtils.isEmpty(mFollowSchFlow)) {
            mTvRight.setVisibility(View.GONE);
            mTvPatInfo.setText(StringUtils.generatePatInfo(mPatientLinkName, mPatientLinkSex, mPatientLinkAge));
            mBtnAdd.setVisibility(View.VISIBLE);
        } else {
            // Edit mode: the form is filled when getScheduleDetailSuccess is called back. This
            // path is also re-run by a matching push event and by the error page's refresh.
            mPresenter.getScheduleDetail(mDoctorFlow, mFollowSchFlow);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mSll.setonErrorRefreshListener(this);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        switch (event.getCode()) {
            case 65297: // quick phrase selected
                ChatTpSelectEvent selectEvent = (ChatTpSelectEvent) event.getData();
                String content = selectEvent.getContent();
                // Appends the chosen phrase to the remind content instead of replacing it, so text
                // already typed is kept.
                mEtRemindInfo.appendEtText(content);
                break;
            case 1044502: // push for a schedule
                PushEvent pushEvent = (PushEvent) event.getData();
                if (pushEvent == null) break; // this screen's own save/delete posts no push data
                String followSchFlow = pushEvent.getBizFlow();
                // Reloads the detail only when the push names the schedule that is on screen.
                if (StringUtils.equals(followSchFlow, mFollowSchFlow)) {
                    initData();
                }
                break;
        }
    }

    @Override
    public void getFuScheduleListSuccess(FuScheduleListRespEntity entity) {
    }

    @Override
    public void saveScheduleSuccess(String followSchFlow) {
        // Broadcasts the schedule event code without a payload, then closes the screen. The
        // returned schedule flow is not used.
        EventBusUtils.sendEvent(new BaseEvent(1044502));
        finish();
    }

    @Override
    public void getScheduleDetailSuccess(FuScheduleDetail detail) {
        mEtReminderTitle.setText(StringUtils.strSafe(detail.getSchTitle()));
        mTvScheduleDate.setText(detail.getSchDatetime());
        // If parsing fails, mScheduleDate keeps its previous value, which is null on first load.
        // The text is still shown, but saving asks for a date until one is picked.
        try {
            mScheduleDate = mStandardDateFormat.parse(detail.getSchDatetime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mEtRemindInfo.setEtText(detail.getSchContent());
        mSwRemindMe.setChecked(StringUtils.equals(detail.getRemindMeFlag(), "Y"));
        mSwRemindPat.setChecked(StringUtils.equals(detail.getRemindPatFlag(), "Y"));
        mTvAheadTime.setText(detail.getRemindMomentName());
        // Both the id and the shown name come from the response, so the choice dialog later
        // preselects the matching name.
        mRemindMomentId = detail.getRemindMomentId();
        mTvPatInfo.setText(StringUtils.generatePatInfo(detail.getPatLinkName(), detail.getPatLinkSex(),
            detail.getPatLinkAge()));

        // Each action control is shown only when its flag is Y; any other value hides it.
        mTvRight.setVisibility(StringUtils.equals(detail.getCanRemind(), "Y") ? View.VISIBLE : View.GONE);
        mBtnSave.setVisibility(StringUtils.equals(detail.getCanEdit(), "Y") ? View.VISIBLE : View.GONE);
        mBtnDelete.setVisibility(StringUtils.equals(detail.getCanDelete(), "Y") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void deleteScheduleSuccess() {
        EventBusUtils.sendEvent(new BaseEvent(1044502));
        finish();
    }

    @Override
    public void sendReminderSuccess() {
        toast("提醒已发送");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
            case R.id.btn_save: //add or save schedule
                // Add and save share this path. In create mode the schedule flow is empty; in edit
                // mode it names the schedule being updated.
                SaveFuScheduleReqParam entity = new SaveFuScheduleReqParam();
                entity.setDoctorFlow(mDoctorFlow);
                entity.setFollowRegFlow(mFollowRegFlow);
                entity.setFollowSchFlow(mFollowSchFlow);

                // Checks run in the order title, content, date, remind moment. The first failing
                // check shows a toast and returns without sending a request.
                String schTitle = mEtReminderTitle.getText().toString();
                if (StringUtils.isEmpty(schTitle)) {
                    toast("请输入提醒标题");
                    return;
                }
                entity.setSchTitle(schTitle);

                String schContent = mEtRemindInfo.getText().toString();
                if (StringUtils.isEmpty(schContent)) {
                    toast("请输入提醒内容");
                    return;
                }
                entity.setSchContent(schContent);

                if (mScheduleDate == null) {
                    toast("请选择日程时间");
                    return;
                }
                // Sent as fourteen digits with no separators: eight date digits followed by the
                // time, so 09:30:00 becomes 093000 at the end. This differs from the display
                // pattern.
                entity.setSchDatetime(
                    new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(mScheduleDate));
                // The switches are sent as Y/N flags, the same values read back in
                // getScheduleDetailSuccess.
                entity.setRemindMeFlag(mSwRemindMe.isChecked() ? "Y" : "N");
                entity.setRemindPatFlag(mSwRemindPat.isChecked() ? "Y" : "N");
                if (StringUtils.isEmpty(mRemindMomentId)) {
                    toast("请选择提醒时间");
                    return;
                }
                entity.setRemindMomentId(mRemindMomentId);
                mPresenter.saveSchedule(entity);
                break;
            case R.id.btn_delete:
                // Uses the loaded schedule flow. The delete button is visible only when the
                // detail's canDelete flag is Y.
                mPresenter.deleteSchedule(mDoctorFlow, mFollowSchFlow);
                break;
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.ll_select_date:
                // Starts from now, or from the current schedule date if one is set, so the date
                // dialog opens on that day.
                mScheduleCalender = Calendar.getInstance();
                mScheduleCalender.clear(Calendar.SECOND);
                if (mScheduleDate != null) {
                    mScheduleCalender.setTime(mScheduleDate);
                }
                DatePickerDialog dataPickDialog = DatePickerDialog.newInstance(this, mScheduleCalender.get(Calendar.YEAR),
                    mScheduleCalender.get(Calendar.MONTH), mScheduleCalender.get(Calendar.DAY_OF_MONTH));
                dataPickDialog.setOnDateSetListener(this);
                dataPickDialog.show(getFragmentManager(), "date");

                // The activity is also the cancel listener, so cancelling drops the working
                // calendar through onCancel.
                dataPickDialog.setOnCancelListener(this);
                break;
            case R.id.ll_ahead_time:
                int index = mRemindMomentNameList.indexOf(mTvAheadTime.getText().toString());
                AlertDialog dialog =
                    new AlertDialog.Builder(this, R.style.ChooseTimeAlertDialogStyle)
                        .setTitle("选择提醒时间")
                        .setSingleChoiceItems(mRemindMomentNames, index, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The label and the id are set together, and which is the item
                                // index in mRemindMomentNames. The ids must stay in the same order
                                // as the names.
                                mTvAheadTime.setText(mRemindMomentNames[which]);
                                switch (which) {
                                    case 0:
                                        mRemindMomentId = "Happening";
                                        break;
                                    case 1:
                                        mRemindMomentId = "BeforeOneHour";
                                        break;
                                    case 2:
                                        mRemindMomentId = "BeforeOneDay";
                                        break;
                                    case 3:
                                        mRemindMomentId = "BeforeTwoDay";
                                        break;
                                }
                                dialog.dismiss();
                            }
                        })
                        .show();
                // Window settings are applied after show(). They place the dialog at the bottom of
                // the screen at full width.
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.tv_short_word:
                ChatTpActivity.launch(this, 2);
                break;
            case R.id.tv_right: //立即提醒
                // Only meaningful for a loaded schedule; the button is shown only when canRemind
                // is Y. On success a toast is shown and the screen stays open.
                mPresenter.sendReminder(mDoctorFlow, mFollowSchFlow);
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Covers the case where onDateSet runs without the date row's click having created the
        // calendar. Seconds are cleared, as in the click path.
        if (mScheduleCalender == null) {
            mScheduleCalender = Calendar.getInstance();
            mScheduleCalender.clear(Calendar.SECOND);
        }
        // Only year, month and day change here. Hour and minute keep their earlier values and seed
        // the time dialog, which opens in 24-hour mode.
        mScheduleCalender.set(year, monthOfYear, dayOfMonth);
        TimePickerDialog timePickDialog = TimePickerDialog.newInstance(this, mScheduleCalender.get(Calendar.HOUR_OF_DAY),
            mScheduleCalender.get(Calendar.MINUTE), mScheduleCalender.get(Calendar.SECOND), true);
        timePickDialog.setOnCancelListener(this);
        timePickDialog.show(getFragmentManager(), "time");
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        LogUtils.d(TAG, "onTimeSet: " + hourOfDay + " " + minute + " " + second);
        // Completes the shared calendar with the picked time; the date part was set in onDateSet.
        mScheduleCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
        mScheduleCalender.set(Calendar.MINUTE, minute);
        mScheduleCalender.set(Calendar.SECOND, second);
        Date date = mScheduleCalender.getTime();
        //1、时间选择时，不能比当前时间早
        //2、选择合法日程时，更新日程日期
        if (date.before(new Date())) {
            // A past time is rejected with a toast, and the earlier schedule date and its label
            // stay unchanged.
            toast("日程时间不能早于当前时间");
        } else {
            mScheduleDate = date;
            mTvScheduleDate.setText(mStandardDateFormat.format(mScheduleDate));
        }
        // Cleared whether or not the time was accepted, so the next pick starts fresh.
        mScheduleCalender = null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Shared by both dialogs, so cancelling either one drops the partly picked date.
        mScheduleCalender = null;
    }

    @Override
    public void onErrorRefresh() {
        // Retrying from the error page repeats the same mode choice and, in edit mode, the detail
        // request.
        initData();
    }

    @Override
    public void showLoadingPage() {
        // Page-state callbacks from the presenter. Each one switches the StateLinearLayout to one
        // of its states.
        mSll.showLoading();
    }

    @Override
    public void showEmptyPage() {
        mSll.showEmpty();
    }

    @Override
    public void showErrorPage() {
        mSll.showError();
    }

    @Override
    public void showNetWorkErrorPage() {
        mSll.showNoNetwork();
    }

    @Override
    public void showSucessPage() {
        mSll.showSuccess();
    }
}
