/*
 * Shows and edits a doctor's service settings: paid and charity consultations, follow-up visits,
 * offline prescription limits, and a list of extra follow-up question packages. initData asks the
 * presenter for the settings. getServiceInfoSuccess then fills every view through initPageData,
 * rebuilds mSettingReqParam from the server values and loads the package list. Switches and bottom
 * dialogs write edits into that shared request object and set isModify. The save button hands it
 * back to the presenter, and a successful save resets isModify, repaints the page and checks for a
 * prescription password. Packages are added or deleted by placing the target in
 * mVisitQuestionSettingsReqParam before calling the presenter, and both paths reload the list.
 */
package com.galnelor.doc.ui.my;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.ServiceSettingDataAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.entity.request.SaveServiceSettingReqParam;
import com.galnelor.doc.entity.response.GetDensityFreeRespEntity;
import com.galnelor.doc.entity.response.ServiceSettingRespEntity;
import com.galnelor.doc.entity.response.VisitQuestionSettingsRespEntity;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.OpPwdContract;
import com.galnelor.doc.interfaces.contract.ServiceSettingContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.OpPwdPresenter;
import com.galnelor.doc.presenter.ServiceSettingPresenter;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.LogUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.AmountView;
import com.galnelor.doc.widget.BottomDialog;
import com.galnelor.doc.widget.StateLinearLayout;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 服务设置
 */

public class ServiceSettingActivity extends BaseMvpActivity<ServiceSettingContract.Presenter> implements ServiceSettingContract.View, StateLinearLayout.onErrorRefreshListener, OpPwdContract.View, OnItemClickListener, OnLoadMoreListener {

    /**
     * Log tag, used only by the confirm handler in showModifyDialog.
     */
    private static final String TAG = "TAGServiceSettingActivity";
    /**
     * Title-bar back button; its click goes through onBackPressed so the unsaved-changes prompt
     * still applies.
     */
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    ImageButton ibtnRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Mirrors enableQuestion: checked when the server sends "Y"; toggling it writes "Y" or "N"
     * into mSettingReqParam.
     */
    @BindView(R.id.sc_question)
    SwitchCompat scQuestion;
    @BindView(R.id.tv_question_price)
    TextView tvQuestionPrice;
    /**
     * Charity consultation switch; the charity person and price rows refuse to open their dialogs
     * while it is unchecked.
     */
    @BindView(R.id.sc_charity)
    SwitchCompat scCharity;
    @BindView(R.id.rl_charity_person)
    RelativeLayout rlCharityPerson;
    @BindView(R.id.tv_charity_person)
    TextView tvCharityPerson;
    @BindView(R.id.rl_charity_price)
    RelativeLayout rlCharityPrice;
    @BindView(R.id.tv_charity_price)
    TextView tvCharityPrice;
    @BindView(R.id.rl_charity_free_count)
    RelativeLayout rlCharityFreeCount;
    @BindView(R.id.tv_charity_free_count)
    TextView tvCharityFreeCount;

    @BindView(R.id.tv_charity_duration)
    TextView tvCharityDuration;

    @BindView(R.id.tv_charity_msglimit)
    TextView tvCharityMsglimit;

    @BindView(R.id.sc_visit)
    SwitchCompat scVisit;
    @BindView(R.id.rl_visit_price)
    RelativeLayout rlVisitPrice;
    @BindView(R.id.tv_visit_price)
    TextView tvVisitPrice;
    ImageView ivVisitPrice;
    @BindView(R.id.sc_charityvisit)
    SwitchCompat scCharityvisit;
    @BindView(R.id.rl_charityvisit_person)
    RelativeLayout rlCharityVisitPerson;
    @BindView(R.id.tv_charityvisit_person)
    TextView tvCharityvisitPerson;
    @BindView(R.id.rl_charityvisit_price)
    RelativeLayout rlCharityVisitPrice;
    @BindView(R.id.tv_charityvisit_price)
    TextView tvCharityvisitPrice;
    @BindView(R.id.tv_freevisit_count)
    TextView tvFreevisitCount;

    /**
     * Label for the visit service duration. Each page fill rewrites its title, so edits to its
     * text elsewhere are overwritten.
     */
    @BindView(R.id.tv_visit_duration)
    TextView tvVisitDuration;
    /**
     * Title whose text and colouring depend on the visit settings' isAutoClose flag; see
     * initPageData.
     */
    @BindView(R.id.tv_visit_duration_title)
    TextView tvVisitDurationTitle;

    @BindView(R.id.tv_charityvisit_msglimit)
    TextView tvCharityvisitMsglimit;

    @BindView(R.id.rl_free_question_msg_limit)
    RelativeLayout rlFreeQuestionMsgLimit;
    @BindView(R.id.tv_free_question_msg_limit)
    TextView tvFreeQuestionMsgLimit;
    @BindView(R.id.rl_free_visit_msg_limit)
    RelativeLayout rlFreeVisitMsgLimit;
    @BindView(R.id.tv_free_visit_msg_limit)
    TextView tvFreeVisitMsgLimit;

    /**
     * Plus button that rotates 45 degrees while the add-package panel is open and rotates back
     * when it closes.
     */
    @BindView(R.id.ibtn_give_add)
    ImageView ibtnGiveAdd;
    @BindView(R.id.rl_offline_tp_charity_duration)
    RelativeLayout rlOfflineTpCharityDuration;
    @BindView(R.id.tv_offline_tp_charity_duration)
    TextView tvOfflineTpCharityDuration;
    @BindView(R.id.rl_offline_tp_msglimit)
    RelativeLayout rlOfflineTpMsgLimit;
    @BindView(R.id.tv_offline_tp_msglimit)
    TextView tvOfflineTpMsgLimit;
    /**
     * Inline panel holding the two package inputs; shown or hidden only by the ibtn_give_add
     * branch of onClick.
     */
    @BindView(R.id.rl_visit_ask_time_setting)
    RelativeLayout rlVisitAskTimeSetting;
    /**
     * State container switching between loading, content, error and no-network views; its retry
     * callback reloads the settings.
     */
    @BindView(R.id.sll)
    StateLinearLayout sll;
    /**
     * List of follow-up question packages; it is marked as having no more pages after every load,
     * so paging never starts.
     */
    @BindView(R.id.lurv)
    LuRecyclerView lurv;
    @BindView(R.id.tv_visit_ask_time_title)
    TextView tvVisitAskTimeTitle;
    /**
     * Package count input; IME Next moves focus to the price input only when this field has text.
     */
    @BindView(R.id.et_input_times)
    EditText etInputTimes;
    /**
     * Package price input; IME Next with text submits the package through addAskTimeSetting.
     */
    @BindView(R.id.et_input_price)
    EditText etInputPrice;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Doctor identifier, read once in initData and used for the request, package additions and the
     * password check.
     */
    private String mDocFlow;
    /**
     * Pending settings to save. It is null until the first initPageData, and each page fill
     * replaces it with server values, dropping unsaved edits. Switch and dialog handlers mutate it
     * in place.
     */
    private SaveServiceSettingReqParam mSettingReqParam;
    /**
     * Last received section objects. They are reassigned on every load or save success and are
     * read only inside initPageData.
     */
    private ServiceSettingRespEntity.QuestionSettings mQuestionSettings;
    private ServiceSettingRespEntity.VisitSettings mVisitSettings;
    private ServiceSettingRespEntity.ClinicSettings mClinicSettings;

    /**
     * True after any switch toggle or dialog confirm; false again only after a successful save.
     * onBackPressed uses it to decide whether to warn.
     */
    private boolean isModify;//是否要保存设置

    /**
     * Holds only the most recently opened bottom dialog; its confirm and cancel listeners dismiss
     * through this field.
     */
    private BottomDialog mBottomModifyDialog;
    /**
     * Separate presenter for the prescription password contract; this activity is its view and
     * receives judgeHasOpPasswordSuccess.
     */
    private OpPwdPresenter mOpPwdPresenter;
    /**
     * Inner adapter holding the package entities; it is wrapped by mLuRecyclerViewAdapter so the
     * list can show its footer.
     */
    private ServiceSettingDataAdapter mDataAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Package currently being added or deleted, exposed through getVisitQuestionSettingsReqParam.
     * addAskTimeSetting builds it, and onItemClick sets it to the tapped row.
     */
    private VisitQuestionSettingsRespEntity mVisitQuestionSettingsReqParam;

    @Override
    public ServiceSettingContract.Presenter initPresenter() {
        // Presenter receiving this activity as its view; it becomes mPresenter in the base class.
        return new ServiceSettingPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_setting;
    }

    @Override
    public void initView() {
        // Sets the title, uses pan mode so the keyboard does not resize the scroll layout, and
        // wires the list, the red-marked title and both IME handlers.
        tvTitle.setText(ResUtils.getText(R.string.str_service_setting));
        //控制输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //初始化adapter
        mDataAdapter = new ServiceSettingDataAdapter(this);
        // The wrapping adapter must be set on lurv, not mDataAdapter itself, for the footer hints
        // below to appear.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);

        // 设置LuRecyclerView样式
        lurv.setLayoutManager(new LinearLayoutManager(this));
        lurv.setHasFixedSize(true);
        lurv.setLoadingMoreProgressStyle(22);
        lurv.setFooterViewColor(R.color.colorAccent, R.color.color_light_font, R.color.color_bg);
        // Footer texts for the loading, no-more and no-network states, in that order.
        lurv.setFooterViewHint("正在加载中...", "没有更多了", "没有网络了");
        lurv.setAdapter(mLuRecyclerViewAdapter);

        SpannableString spannableString = new SpannableString(" 复诊追问条数设置");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#E51C23"));
        spannableString.setSpan(foregroundColorSpan, 1, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVisitAskTimeTitle.setText(spannableString);

        // Returning true consumes the IME action, so an empty count keeps focus where it is.
        // Returning false lets the framework carry on after focus has moved to the price input.
        etInputTimes.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NEXT:
                        String inputTimes = etInputTimes.getText().toString();
                        if (StringUtils.isNotEmpty(inputTimes) && !StringUtils.equals("", inputTimes)) {
                            etInputPrice.requestFocus();
                        } else {
                            return true;
                        }
                        break;
                }
                // Reached for any action other than Next, and after a successful Next.
                return false;
            }
        });

        // Same pattern as the count field, except that a non-empty price submits the package
        // instead of moving focus.
        etInputPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NEXT:
                        String inputPrice = etInputPrice.getText().toString();
                        if (StringUtils.isNotEmpty(inputPrice) && !StringUtils.equals("", inputPrice)) {
                            //添加一个追问条数设置
                            addAskTimeSetting();
                        } else {
                            // An empty price consumes the action, so nothing is submitted.
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // Shows the text save button; its click sends mSettingReqParam via mPresenter.saveService.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");

        // Must be read before getServiceInfo, because the presenter's call to getDocFolow returns
        // this field.
        mDocFlow = AccountManager.getInstance().getDocFlow(this);
        mOpPwdPresenter = new OpPwdPresenter(this);

        // Result arrives in getServiceInfoSuccess, or the page moves to an error state through the
        // show* callbacks.
        mPresenter.getServiceInfo();
    }

    @Override
    public void initListener() {
        // An error-page retry reloads all settings; load-more is wired but does nothing.
        sll.setonErrorRefreshListener(this);
        lurv.setOnLoadMoreListener(this);
        // Item clicks on the package list delete that package; see onItemClick.
        mDataAdapter.setOnMyItemClickListener(this);
    }

    @Override
    public String getDocFolow() {
        // Null if asked for before initData has run.
        return mDocFlow;
    }

    @Override
    public SaveServiceSettingReqParam getSaveServiceSettingReqParam() {
        // Returns the same instance the click handlers mutate, so a save sends whatever edits have
        // been made so far.
        return mSettingReqParam;
    }

    @Override
    public VisitQuestionSettingsRespEntity getVisitQuestionSettingsReqParam() {
        // Holds the last package built or tapped; null before the first add or delete.
        return mVisitQuestionSettingsReqParam;
    }

    @Override
    public void getServiceInfoSuccess(ServiceSettingRespEntity entity) {
        // initPageData must run first so mSettingReqParam exists before any user interaction.
        initPageData(entity);
        //初始化追问的数据
        mPresenter.launchGiveVisitAskTimeStting();
    }

    @Override
    public void saveServiceSuccess(ServiceSettingRespEntity entity) {
        //保存成功，isModify =false
        isModify = false;
        // Repaints from the saved response; this also rebuilds mSettingReqParam, so the screen
        // shows what the server stored.
        initPageData(entity);
        //判断是否已经设置开方密码
        mOpPwdPresenter.judgeHasOpPassword(mDocFlow, 0, "");
        // Reloads packages; its success clears the package inputs.
        mPresenter.launchGiveVisitAskTimeStting();
    }

    @Override
    public void saveServiceError() {
    }

    /**
     * Replaces the whole list rather than appending, then clears and unfocuses the inputs so the
     * next entry starts empty.
     */
    @Override
    public void getGiveVisitAskTimeSttingSuccess(List<VisitQuestionSettingsRespEntity> list) {
        //填充数据
        mDataAdapter.setDataList(list);
        //显示没有更多数据
        lurv.setNoMore(true);
        etInputTimes.setText("");
        etInputPrice.setText("");
        etInputPrice.clearFocus();
    }

    @Override
    public void launchServiceSetting() {
    }

    /**
     * 初始化页面数据
     *
     * @param entity
     */
    private void initPageData(ServiceSettingRespEntity entity) {
        // Broadcast on every settings load and every save success, before any field is read.
        BaseEvent<ServiceSettingRespEntity> baseEvent = new BaseEvent<>(65286);
        EventBusUtils.sendEvent(baseEvent);

        // All three sections are dereferenced without checks, so the response must always contain
        // them.
        mQuestionSettings = entity.getQuestionSettings();
        mVisitSettings = entity.getVisitSettings();
        mClinicSettings = entity.getClinicSettings();

        // Strings pass through StringUtils.strSafe. The int fields are read as they are and later
        // turned into decimal strings for the request.
        String enableQuestion = StringUtils.strSafe(mQuestionSettings.getEnableQuestion());
        String questionPrice = StringUtils.strSafe(mQuestionSettings.getQuestionPrice());
        String enableCharityQuestion = StringUtils.strSafe(mQuestionSettings.getEnableCharityQuestion());
        String charityQuestionPrice = StringUtils.strSafe(mQuestionSettings.getCharityQuestionPrice());
        int charityQuestionPersonLimit = mQuestionSettings.getCharityQuestionPersonLimit();
        int questionMsgLimit = mQuestionSettings.getQuestionMsgLimit();
        int questionServiceDuration = mQuestionSettings.getQuestionServiceDuration();
        int freeQuestionTimes = mQuestionSettings.getFreeQuestionTimes();
        int questionFreeMsgLimit = mQuestionSettings.getQuestionFreeMsgLimit();

        String enablevisit = StringUtils.strSafe(mVisitSettings.getEnablevisit());
        String visitPrice = StringUtils.strSafe(mVisitSettings.getVisitPrice());
        String enableCharityvisit = StringUtils.strSafe(mVisitSettings.getEnableCharityvisit());
        String charityvisitPrice = StringUtils.strSafe(mVisitSettings.getCharityvisitPrice());
        int charityvisitPersonLimit = mVisitSettings.getCharityvisitPersonLimit();
        int visitMsgLimit = mVisitSettings.getVisitMsgLimit();
        int visitServiceDuration = mVisitSettings.getVisitServiceDuration();
        int freeVisitTimes = mVisitSettings.getFreeVisitTimes();
        int visitFreeMsgLimit = mVisitSettings.getVisitFreeMsgLimit();

        // Any isAutoClose value other than "Y", including null, selects the highlighted title.
        if (!StringUtils.equals("Y", mVisitSettings.getIsAutoClose())) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_red));
            SpannableStringBuilder ssb = new SpannableStringBuilder("服务时间上限(后台停\u2f64，不\u2f63效)");
            // The 16-character title has its opening bracket at index 6, so span 6 to 16 colours
            // the whole bracketed suffix red.
            ssb.setSpan(foregroundColorSpan, 6, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvVisitDurationTitle.setText(ssb);
        } else {
            tvVisitDurationTitle.setText("服务时间上限");
        }

        int clinicMsgLimit = mClinicSettings.getClinicMsgLimit();
        int clinicServiceDuration = mClinicSettings.getClinicServiceDuration();

        // Here the unit format strings take ints; the dialog confirm handler uses the _s variants
        // with string arguments.
        tvOfflineTpMsgLimit.setText(String.format(getString(R.string.str_unit_format_item), clinicMsgLimit));
        tvOfflineTpCharityDuration.setText(String.format(getString(R.string.str_unit_format_hour), clinicServiceDuration));

        /**
         * 图文问诊==========Start=======
         */

        if (TextUtils.equals(enableQuestion, "Y")) {
            // The switch reflects only the exact value "Y"; any other value shows as off.
            scQuestion.setChecked(true);
        } else {
            scQuestion.setChecked(false);
        }
        // Prices are shown as the server string, with no numeric formatting.
        tvQuestionPrice.setText(String.format(getString(R.string.str_unit_format_yuan), questionPrice));

        if (TextUtils.equals(enableCharityQuestion, "Y")) {
            scCharity.setChecked(true);
        } else {
            scCharity.setChecked(false);
        }
        tvCharityPrice.setText(String.format(getString(R.string.str_unit_format_yuan), charityQuestionPrice));
        // Charity person limit, message limit, duration, free count and free message limit each
        // use their own unit format.
        tvCharityPerson.setText(String.format(getString(R.string.str_unit_format_people), charityQuestionPersonLimit));
        tvCharityMsglimit.setText(String.format(getString(R.string.str_unit_format_item), questionMsgLimit));
        tvCharityDuration.setText(String.format(getString(R.string.str_unit_format_hour), questionServiceDuration));
        tvCharityFreeCount.setText(String.format(getString(R.string.str_unit_format_count), freeQuestionTimes));
        tvFreeQuestionMsgLimit.setText(String.format(getString(R.string.str_unit_format_item), questionFreeMsgLimit));

        /**
         * 图文问诊==========End=======
         */


        /**
         * 复诊==========Start=======
         */

        if (TextUtils.equals(enablevisit, "Y")) {
            // Same "Y"-only rule as the consultation switch.
            scVisit.setChecked(true);
        } else {
            scVisit.setChecked(false);
        }

        // Visit price, like the consultation price, is kept and shown as a string.
        tvVisitPrice.setText(String.format(getString(R.string.str_unit_format_yuan), visitPrice));

        if (TextUtils.equals(enableCharityvisit, "Y")) {
            scCharityvisit.setChecked(true);
        } else {
            scCharityvisit.setChecked(false);
        }
        tvCharityvisitPrice.setText(String.format(getString(R.string.str_unit_format_yuan), charityvisitPrice));
        tvCharityvisitPerson.setText(String.format(getString(R.string.str_unit_format_people), charityvisitPersonLimit));
        tvCharityvisitMsglimit.setText(String.format(getString(R.string.str_unit_format_item), visitMsgLimit));
        tvVisitDuration.setText(String.format(getString(R.string.str_unit_format_hour), visitServiceDuration));
        tvFreevisitCount.setText(String.format(getString(R.string.str_unit_format_count), freeVisitTimes));
        tvFreeVisitMsgLimit.setText(String.format(getString(R.string.str_unit_format_item), visitFreeMsgLimit));
        /**
         * 复诊==========End=======
         */
        //同步请求参数
        mSettingReqParam = new SaveServiceSettingReqParam();
        // Rebuilt from scratch every time, so fields have no carry-over between loads. For
        // example, int 3 becomes "3", which showModifyDialog later parses back with
        // Integer.valueOf.
        mSettingReqParam.setDoctorFlow(mDocFlow);
        mSettingReqParam.setEnableQuestion(enableQuestion);
        mSettingReqParam.setQuestionPrice(questionPrice);
        mSettingReqParam.setEnableCharityQuestion(enableCharityQuestion);
        mSettingReqParam.setCharityQuestionPrice(charityQuestionPrice);
        mSettingReqParam.setCharityQuestionPersonLimit(String.valueOf(charityQuestionPersonLimit));
        mSettingReqParam.setQuestionMsgLimit(String.valueOf(questionMsgLimit));
        mSettingReqParam.setQuestionServiceDuration(String.valueOf(questionServiceDuration));
        mSettingReqParam.setFreeQuestionTimes(String.valueOf(freeQuestionTimes));
        mSettingReqParam.setQuestionFreeMsgLimit(String.valueOf(questionFreeMsgLimit));

        mSettingReqParam.setEnablevisit(enablevisit);
        mSettingReqParam.setVisitPrice(visitPrice);
        mSettingReqParam.setEnableCharityvisit(enableCharityvisit);
        mSettingReqParam.setCharityvisitPrice(charityvisitPrice);
        mSettingReqParam.setCharityvisitPersonLimit(String.valueOf(charityvisitPersonLimit));
        mSettingReqParam.setVisitMsgLimit(String.valueOf(visitMsgLimit));
        mSettingReqParam.setVisitServiceDuration(String.valueOf(visitServiceDuration));
        mSettingReqParam.setFreeVisitTimes(String.valueOf(freeVisitTimes));
        mSettingReqParam.setVisitFreeMsgLimit(String.valueOf(visitFreeMsgLimit));

        // Clinic limits are also stored as decimal strings and edited through the offline rows.
        mSettingReqParam.setClinicMsgLimit(String.valueOf(clinicMsgLimit));
        mSettingReqParam.setClinicServiceDuration(String.valueOf(clinicServiceDuration));
    }

    /**
     * Butter Knife routes every id listed here to this one handler; an id must be both listed and
     * handled by a case to have an effect.
     */
    @OnClick({R.id.rl_question_price, R.id.tv_right, R.id.ibtn_give_done, R.id.ibtn_give_add, R.id.ibtn_left,
            R.id.sc_question, R.id.sc_charity, R.id.sc_charityvisit, R.id.sc_visit, R.id.rl_charity_person, R.id.rl_charity_price,
            R.id.rl_charity_free_count, R.id.rl_visit_price,
            R.id.rl_charityvisit_person, R.id.rl_charityvisit_price, R.id.rl_freevisit_count,
            R.id.rl_charity_duration, R.id.rl_visit_duration, R.id.rl_charity_msglimit, R.id.rl_charityvisit_msglimit,
            R.id.rl_free_question_msg_limit, R.id.rl_free_visit_msg_limit, R.id.rl_offline_tp_charity_duration,
            R.id.rl_offline_tp_msglimit})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            // Saves even when isModify is false.
            case R.id.tv_right:
                mPresenter.saveService();
                break;
            // Both charity consultation rows are gated on the charity switch; while it is off, a
            // toast appears and no dialog opens.
            case R.id.rl_charity_person:
            case R.id.rl_charity_price:
                //需先开启义诊
                if (!scCharity.isChecked()) {
                    toast(ResUtils.getText(R.string.str_open_charity));
                    break;
                }
                showModifyDialog(view.getId());
                break;
            // Same gate for the charity visit rows, using the charity visit switch.
            case R.id.rl_charityvisit_person:
            case R.id.rl_charityvisit_price:
                //需先开启义诊
                if (!scCharityvisit.isChecked()) {
                    toast(ResUtils.getText(R.string.str_open_charity));
                    break;
                }
                showModifyDialog(view.getId());
                break;
            // These rows have no precondition and open their dialog directly.
            case R.id.rl_question_price:
            case R.id.rl_charity_free_count:
            case R.id.rl_freevisit_count:
            case R.id.rl_charity_duration:
            case R.id.rl_visit_duration:
            case R.id.rl_visit_price:
            case R.id.rl_charity_msglimit:
            case R.id.rl_charityvisit_msglimit:
            case R.id.rl_free_question_msg_limit:
            case R.id.rl_free_visit_msg_limit:
            case R.id.rl_offline_tp_charity_duration:
            case R.id.rl_offline_tp_msglimit:
                showModifyDialog(view.getId());
                break;
            // SwitchCompat flips its checked state before the click listener runs, so isChecked
            // already reports the new state.
            case R.id.sc_question:
                isModify = true;
                if (scQuestion.isChecked()) {
                    mSettingReqParam.setEnableQuestion("Y");
                } else {
                    mSettingReqParam.setEnableQuestion("N");
                }
                break;
            case R.id.sc_charity:
                isModify = true;
                // Turning charity on opens the person-count dialog and marks it enabled at once;
                // cancelling the dialog leaves it enabled with the previous count.
                if (scCharity.isChecked()) {
                    //打开后需要设置义诊人数
                    showModifyDialog(view.getId());
                    mSettingReqParam.setEnableCharityQuestion("Y");
                } else {
                    // Turning it off resets the person limit in the request to "0"; the label
                    // keeps showing the old count.
                    mSettingReqParam.setCharityQuestionPersonLimit("0");
                    mSettingReqParam.setEnableCharityQuestion("N");
                }
                break;
            case R.id.sc_charityvisit:
                isModify = true;
                // Same flow for charity visits: enable right away and ask for the count, or zero
                // the count and disable.
                if (scCharityvisit.isChecked()) {
                    //打开后需要设置义诊人数
                    showModifyDialog(view.getId());
                    mSettingReqParam.setEnableCharityvisit("Y");
                } else {
                    mSettingReqParam.setCharityvisitPersonLimit("0");
                    mSettingReqParam.setEnableCharityvisit("N");
                }
                break;
            case R.id.sc_visit:
                isModify = true;
                // Only the enable flag changes; the visit price and limits stay as they are.
                if (scVisit.isChecked()) {
                    mSettingReqParam.setEnablevisit("Y");
                } else {
                    mSettingReqParam.setEnablevisit("N");
                }
                break;
            case R.id.ibtn_give_add:
                // isAddingGive starts false, so the first tap opens the panel.
                isAddingGive = !isAddingGive;
                if (isAddingGive) {
                    //添加旋转动画，变下
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
                    //设置持续时间
                    rotateAnimation.setDuration(500);
                    //设置该动画在执行后能保留结束时的形 --->不回复起始状态
                    rotateAnimation.setFillAfter(true);
                    // Rotates 0 to 45 degrees around the horizontal centre and top edge; fillAfter
                    // keeps the icon rotated once the animation ends.
                    ibtnGiveAdd.startAnimation(rotateAnimation);
                    //将设置区域显示
                    rlVisitAskTimeSetting.setVisibility(View.VISIBLE);
                    // Focus must move to the count input before showSoftInput, which targets that
                    // view.
                    etInputTimes.requestFocus();
                    //显示软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) etInputTimes.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    //显示输入法
                    inputMethodManager.showSoftInput(etInputTimes, InputMethodManager.RESULT_SHOWN);
                } else {
                    // Closing hides the keyboard and unfocuses the inputs but keeps their text;
                    // the next add still checks it.
                    hideKeyboard(etInputPrice);
                    etInputTimes.clearFocus();

                    //添加旋转动画，变上
                    RotateAnimation rotateAnimation = new RotateAnimation(45, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
                    //设置持续时间
                    rotateAnimation.setDuration(500);
                    //设置该动画在执行后能保留结束时的形 --->不回复起始状态
                    rotateAnimation.setFillAfter(true);
                    // Reverse rotation, 45 back to 0, with the same pivot and duration so the icon
                    // returns to its original angle.
                    ibtnGiveAdd.startAnimation(rotateAnimation);
                    // GONE rather than INVISIBLE, so the panel frees its space in the scroll
                    // layout.
                    rlVisitAskTimeSetting.setVisibility(View.GONE);
                }
                break;
            case R.id.ibtn_give_done:
                //添加一个追问条数设置
                addAskTimeSetting();
                break;

            default:
                break;
        }
    }

    /**
     * Whether the add panel is open; it flips on each tap of ibtn_give_add.
     */
    private boolean isAddingGive;//是否显示正在添加

    /**
     * 校验添加一个追问设置
     */
    private void addAskTimeSetting() {
        // The first list entry acts as the ceiling, and an empty list makes this method return
        // with no feedback. For example, with a first entry of buyNum "10" and price "5.0": 12
        // times is rejected for count, 8 times at 6.0 for price, and 8 at 4.5 passes.
        etInputTimes.requestFocus();
        if (mDataAdapter.getDataList().isEmpty()) {
            return;
        }
        VisitQuestionSettingsRespEntity setting = (VisitQuestionSettingsRespEntity) mDataAdapter.getDataList().get(0);
        if (setting == null) {
            return;
        }

        // The ceiling entry's buyNum and price must be numeric strings for these parses.
        int maxtimes = Integer.parseInt(setting.getBuyNum());
        float maxprice = Float.parseFloat(setting.getPrice());

        // A new object is created before validation, so a rejected attempt still replaces the
        // previous value. The rejected object carries its count and price but no doctorFlow.
        mVisitQuestionSettingsReqParam = new VisitQuestionSettingsRespEntity();
        String etTimes = etInputTimes.getText().toString();
        String etPrice = etInputPrice.getText().toString();
        // Both fields are required; focus returns to the count input.
        if (StringUtils.isEmpty(etTimes) || StringUtils.isEmpty(etPrice)) {
            toast(ResUtils.getText(R.string.str_times_and_price_notnull));
            etInputTimes.requestFocus();
            return;
        }
        // The inputs must hold numeric text to parse.
        int times = Integer.parseInt(etTimes);
        mVisitQuestionSettingsReqParam.setBuyNum(etTimes);

        float price = Float.parseFloat(etPrice);
        mVisitQuestionSettingsReqParam.setPrice(etPrice);

        // Limits are inclusive: a count or price equal to the first entry's value is accepted.
        if (times > maxtimes) {
            toast(ResUtils.getText(R.string.str_times_error));
            return;
        }

        if (price > maxprice) {
            toast(ResUtils.getText(R.string.str_price_error));
            return;
        }

        // doctorFlow is set only once both checks pass, just before the add request.
        mVisitQuestionSettingsReqParam.setDoctorFlow(mDocFlow);
        //添加追问
        mPresenter.addGiveVisitAskTimeSetting();
    }

    @Override
    public void addGiveVisitAskTimeSttingComplete() {
        // Reloads the list after an add; that reload's success clears the inputs.
        mPresenter.launchGiveVisitAskTimeStting();
    }

    @Override
    public void deleteGiveVisitAskTimeSttingComplete() {
        // Reloads the list after a delete, so the removed entry disappears.
        mPresenter.launchGiveVisitAskTimeStting();
    }

    @Override
    public void judgeHasOpPasswordSuccess(int rootViewType, boolean isSetedPwd, boolean hasAccess, int optType, String orderFlow) {
        // Prompts only when the doctor has access but no password set; the other arguments are not
        // used. "Go set" opens the password screen and closes this one, and the negative button
        // only closes the dialog.
        if (hasAccess && !isSetedPwd) {
            //没有设置开方密码，提示去设置开方密码
            new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("为保障您的账户安全。请到“个人中心”-“安全中心”，设置开方密码后再开方！")
                    .setNegativeButton("暂不开方", null)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RecipePwdSettingActivity.start(ServiceSettingActivity.this, false);
                            finish();
                        }
                    })
                    .show();
        }
    }

    private void showModifyDialog(int viewId) {
        // A fresh layout is inflated on each call. Price cases show the text field and hide the
        // AmountView; count cases keep the AmountView, seeded from mSettingReqParam, whose
        // int-derived strings make Integer.valueOf succeed.
        View contentView = View.inflate(this, R.layout.view_dialog_service_setting, null);
        TextView tvDialogTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        EditText etMoney = (EditText) contentView.findViewById(R.id.et_money);
        TextView btnConfirm = (TextView) contentView.findViewById(R.id.btn_dialog_confirm);

        ImageButton ibtnCancel = (ImageButton) contentView.findViewById(R.id.ibtn_dialog_cancel);
        AmountView viewAmount = (AmountView) contentView.findViewById(R.id.view_amount);
        // The same viewId selects the title and seed here and the target field in the confirm
        // handler below, so both switches must list matching ids.
        switch (viewId) {
            //当前问诊费用，
            case R.id.rl_question_price:
                tvDialogTitle.setText("设置当前患者单次咨询费用");
                etMoney.setVisibility(View.VISIBLE);
                viewAmount.setVisibility(View.GONE);
                etMoney.setText(mSettingReqParam.getQuestionPrice());
                etMoney.requestFocus();
                break;
            //咨询义诊人数
            case R.id.rl_charity_person:
            // Opening from the charity switch uses the same count editor as the person row.
            case R.id.sc_charity:
                tvDialogTitle.setText("设置本次咨询义诊可参与患者人数");
                viewAmount.setmAmount(Integer.valueOf(mSettingReqParam.getCharityQuestionPersonLimit()));
                break;
            //咨询义诊费用
            case R.id.rl_charity_price:
                tvDialogTitle.setText("设置当前患者单次咨询义诊费用");
                etMoney.setVisibility(View.VISIBLE);
                viewAmount.setVisibility(View.GONE);
                etMoney.setText(mSettingReqParam.getCharityQuestionPrice());
                etMoney.requestFocus();
                break;
            case R.id.rl_charity_msglimit:
                tvDialogTitle.setText("设置患者单次咨询的信息条数");
                viewAmount.setmAmount(Integer.valueOf(mSettingReqParam.getQuestionMsgLimit()));
                break;

            case R.id.rl_charity_duration:
                tvDialogTitle.setText("设置单次咨询服务时间上限(小时)");
                viewAmount.setmAmount(Integer.valueOf(mSettingReqParam.getQuestionServiceDuration()));
                break;

            case R.id.rl_free_question_msg_limit:
                tvDialogTitle.setText("设置免费咨询服务信息条数");
                viewAmount.setmAmount(Integer.valueOf(mSettingReqParam.getQuestionFreeMsgLimit()));
                break;
            //免费复诊信息条数
            case R.id.rl_free_visit_msg_limit:
                tvDialogTitle.setText("设置免费复诊服务信息条数");
                viewAmount.setmAmount(Integer.valueOf(mSettingReqParam.getVisitFreeMsgLimit()));
                break;

            //复诊费用
            case R.id.rl_visit_price:
                tvDialogTitle.setText("设置当前患者单次复诊费用");
                etMoney.setVisibility(View.VISIBLE);
                viewAmount.setVisibility(View.GONE);
                etMoney.setText(mSettingReqParam.getVisitPrice());
                etMoney.requestFocus();
                break;
            //复诊义诊人数
            case R.id.rl_charityvisit_person:
            case R.id.sc_charityvisit:
                tvDialogTitle.setText("设置本次复诊义诊可参与患者人数");
                viewAmount.setmAmount(Integer.valueOf(mSettingReqParam.getCharityvisitPersonLimit()));
                break;
            //复诊义诊费用
            case R.id.rl_charityvisit_price:
                tvDialogTitle.setText("设置当前患者单次复诊义诊费用");
                etMoney.setVisibility(View.VISIBLE);
                viewAmount.setVisibility(View.GONE);
                etMoney.setText(mSettingReqParam.getCharityvisitPrice());
                etMoney.requestFocus();
                break;

            case R.id.rl_charityvisit_msglimit:
                tvDialogTitle.setText("设置患者单次复诊的信息条数");
                viewAmount.setmAmount(Integer.valueOf(mSettingReqParam.getVisitMsgLimit()));
                break;

            //复诊时间
            case R.id.rl_visit_duration:
                tvDialogTitle.setText("设置单次复诊服务时间上限(小时)");
                viewAmount.setmAmount(Integer.valueOf(mSettingReqParam.getVisitServiceDuration()));
                break;

            //免费复诊次数
            case R.id.rl_freevisit_count:
                tvDialogTitle.setText("设置患者免费复诊的次数");
                int freevisittimes = Integer.valueOf(mSettingReqParam.getFreeVisitTimes());
                // The free-count and offline cases allow zero on the AmountView; the other count
                // cases leave that setting at its default.
                viewAmount.setCanSetZero(true);
                viewAmount.setmAmount(freevisittimes);
                break;

            //免费咨询次数
            case R.id.rl_charity_free_count:
                tvDialogTitle.setText("设置患者免费咨询的次数");
                int freeQuestiontimes = Integer.valueOf(mSettingReqParam.getFreeQuestionTimes());
                viewAmount.setCanSetZero(true);
                viewAmount.setmAmount(freeQuestiontimes);
                break;

            case R.id.rl_offline_tp_charity_duration:
                tvDialogTitle.setText("设置线下开方的服务时间上限(小时)");
                int clinicServiceDuration = Integer.valueOf(mSettingReqParam.getClinicServiceDuration());
                viewAmount.setCanSetZero(true);
                viewAmount.setmAmount(clinicServiceDuration);

                break;

            case R.id.rl_offline_tp_msglimit:
                tvDialogTitle.setText("设置线下开方的信息条数");
                int clinicMsgLimit = Integer.valueOf(mSettingReqParam.getClinicMsgLimit());
                viewAmount.setCanSetZero(true);
                viewAmount.setmAmount(clinicMsgLimit);

                break;
            default:
                break;
        }

        // Shown before the listeners are attached; this is fine because everything runs on the UI
        // thread before any tap can arrive.
        mBottomModifyDialog = new BottomDialog(this, contentView);
        mBottomModifyDialog.show();

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any confirm, even with an unchanged value, counts as a modification.
                isModify = true;
                // Read for every case, price cases included. For example, an AmountView at 5 gives
                // "5", used by the count cases.
                String amountString = String.valueOf(viewAmount.getmAmount());
                LogUtils.d(TAG, "onClick: amountString " + amountString);
                switch (viewId) {
                    //当前问诊费用，
                    case R.id.rl_question_price:
                        // Price text is stored as typed, with no numeric check; an empty entry
                        // becomes an empty price.
                        mSettingReqParam.setQuestionPrice(StringUtils.getEditText(etMoney));
                        tvQuestionPrice.setText(String.format(getString(R.string.str_unit_format_yuan), StringUtils.getEditText(etMoney)));
                        break;
                    //咨询义诊人数
                    case R.id.rl_charity_person:
                    case R.id.sc_charity:
                        mSettingReqParam.setCharityQuestionPersonLimit(amountString);
                        // The _s unit formats take the string amount, matching how the labels were
                        // first filled.
                        tvCharityPerson.setText(String.format(getString(R.string.str_unit_format_people_s), amountString));
                        break;
                    //咨询义诊费用
                    case R.id.rl_charity_price:
                        mSettingReqParam.setCharityQuestionPrice(StringUtils.getEditText(etMoney));
                        tvCharityPrice.setText(String.format(getString(R.string.str_unit_format_yuan), StringUtils.getEditText(etMoney)));
                        break;

                    case R.id.rl_charity_duration:
                        mSettingReqParam.setQuestionServiceDuration(amountString);
                        tvCharityDuration.setText(String.format(getString(R.string.str_unit_format_hour_s), amountString));
                        break;
                    case R.id.rl_charity_msglimit:
                        mSettingReqParam.setQuestionMsgLimit(amountString);
                        tvCharityMsglimit.setText(String.format(getString(R.string.str_unit_format_item_s), amountString));
                        break;
                    //免费咨询次数
                    case R.id.rl_charity_free_count:
                        mSettingReqParam.setFreeQuestionTimes(amountString);
                        tvCharityFreeCount.setText(String.format(getString(R.string.str_unit_format_count_s), amountString));
                        break;

                    case R.id.rl_free_visit_msg_limit:
                        mSettingReqParam.setVisitFreeMsgLimit(amountString);
                        tvFreeVisitMsgLimit.setText(String.format(getString(R.string.str_unit_format_item_s), amountString));
                        break;

                    case R.id.rl_free_question_msg_limit:
                        mSettingReqParam.setQuestionFreeMsgLimit(amountString);
                        tvFreeQuestionMsgLimit.setText(String.format(getString(R.string.str_unit_format_item_s), amountString));
                        break;
                    //复诊费用
                    case R.id.rl_visit_price:
                        mSettingReqParam.setVisitPrice(StringUtils.getEditText(etMoney));
                        tvVisitPrice.setText(String.format(getString(R.string.str_unit_format_yuan), StringUtils.getEditText(etMoney)));
                        break;
                    //复诊义诊人数
                    case R.id.rl_charityvisit_person:
                    case R.id.sc_charityvisit:
                        mSettingReqParam.setCharityvisitPersonLimit(amountString);
                        tvCharityvisitPerson.setText(String.format(getString(R.string.str_unit_format_people_s), amountString));
                        break;
                    //复诊义诊费用
                    case R.id.rl_charityvisit_price:
                        mSettingReqParam.setCharityvisitPrice(StringUtils.getEditText(etMoney));
                        tvCharityvisitPrice.setText(String.format(getString(R.string.str_unit_format_yuan), StringUtils.getEditText(etMoney)));
                        break;

                    case R.id.rl_charityvisit_msglimit:
                        mSettingReqParam.setVisitMsgLimit(amountString);
                        tvCharityvisitMsglimit.setText(String.format(getString(R.string.str_unit_format_item_s), amountString));
                        break;

                    //复诊时间
                    case R.id.rl_visit_duration:
                        mSettingReqParam.setVisitServiceDuration(amountString);
                        tvVisitDuration.setText(String.format(getString(R.string.str_unit_format_hour_s), amountString));
                        break;
                    //免费复诊次数
                    case R.id.rl_freevisit_count:
                        mSettingReqParam.setFreeVisitTimes(amountString);
                        tvFreevisitCount.setText(String.format(getString(R.string.str_unit_format_count_s), amountString));
                        break;
                    // Java still matches the case labels placed after default, so the two offline
                    // rows are handled normally.
                    default:
                        break;

                    case R.id.rl_offline_tp_charity_duration:
                        // Offline duration and message limit update the clinic fields that
                        // initPageData seeded.
                        mSettingReqParam.setClinicServiceDuration(amountString);
                        tvOfflineTpCharityDuration.setText(String.format(getString(R.string.str_unit_format_hour_s), amountString));
                        break;

                    case R.id.rl_offline_tp_msglimit:
                        mSettingReqParam.setClinicMsgLimit(amountString);
                        tvOfflineTpMsgLimit.setText(String.format(getString(R.string.str_unit_format_item_s), amountString));
                        break;
                }

                // Dismissed after every confirm, including ids with no case.
                mBottomModifyDialog.dismiss();
            }
        });

        // Cancel changes neither the request nor isModify.
        ibtnCancel.setOnClickListener(v -> mBottomModifyDialog.dismiss());
    }

    @Override
    public void onBackPressed() {
        // The dialog is not cancelable, so the user must pick one. Discard finishes at once. Save
        // only starts saveService and stays on screen; after success isModify is false and the
        // next back finishes.
        if (isModify) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(ResUtils.getText(R.string.str_tip))
                    .setMessage("您有未保存的改动，请及时保存")
                    .setNegativeButton("放弃保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setPositiveButton("保存设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.saveService();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    @Override
    public void onErrorRefresh() {
        // An error-page retry reloads all settings, which again triggers the package load on
        // success.
        mPresenter.getServiceInfo();
    }

    @Override
    public void showLoadingPage() {
        // The four show* callbacks map the presenter's page states onto the state layout.
        sll.showLoading();
    }

    @Override
    public void showSucessPage() {
        sll.showSuccess();
    }

    @Override
    public void showErrorPage() {
        sll.showError();
    }

    @Override
    public void showNetWorkErrorPage() {
        sll.showNoNetwork();
    }

    /**
     * 删除一个追问设置
     *
     * @param itemView
     * @param position
     */
    @Override
    public void onItemClick(View itemView, int position, int id) {
        // The position indexes the adapter's list, and the id argument is ignored, so any click on
        // a row deletes that package. Completion reloads the list.
        mVisitQuestionSettingsReqParam = (VisitQuestionSettingsRespEntity) mDataAdapter.getDataList().get(position);
        mPresenter.deleteGiveVisitAskTimeSetting();
    }

    @Override
    public void onLoadMore() {
        // DO NOTHING
    }

    @Override
    public void verifyOpPasswordSuccess(boolean canSet, int optType) {
        // DO NOTHING
    }

    @Override
    public void saveOpPasswordSuccess() {
        // DO NOTHING
    }

    @Override
    public void getOpPasswordSmsSuccess(int optType) {
        // DO NOTHING
    }

    @Override
    public void closeDensityFreeSuccess() {
    }

    @Override
    public void getDensityFreeSuccess(GetDensityFreeRespEntity densityFreeRespEntity) {
    }
}
