/*
 * This activity is one form used in eight modes, chosen by the int "tag" extra. Three modes
 * create, edit or copy a prescription template, and five fill in a prescription or medical record
 * for a patient, online or offline. initData reads the extras, shows or hides views for the mode
 * and sends the first presenter request. The presenter callbacks then fill the text fields, mZDs
 * and mMedItemList, which backs CommonMedicineDataAdapter. Pickers opened from onClick report back
 * through receiveEvent, which changes the same fields and lists. Submitting runs through onClick,
 * then zdIsEmpty, then, when needed, the password dialog and verifyOpPasswordSuccess, and ends in
 * submitRecipeOperation; an offline submission ends with a QR dialog.
 */
package com.galnelor.doc.ui.recipe;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.adapter.CommonMedicineDataAdapter;
import com.galnelor.doc.api.ApiService;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.entity.event.ChatTpSelectEvent;
import com.galnelor.doc.entity.event.MedChangeEvent;
import com.galnelor.doc.entity.event.MedSelectEvent;
import com.galnelor.doc.entity.event.RecipeTpSelectEvent;
import com.galnelor.doc.entity.request.CommMedReqParam;
import com.galnelor.doc.entity.request.MedItemReqParam;
import com.galnelor.doc.entity.request.ModRecipeReqParam;
import com.galnelor.doc.entity.request.RecipeTpReqParam;
import com.galnelor.doc.entity.request.SubmitOfflineRecipeReq;
import com.galnelor.doc.entity.request.SubmitRecipeReqParam;
import com.galnelor.doc.entity.request.VerifyOpPasswordReqParam;
import com.galnelor.doc.entity.response.AdviceCommom;
import com.galnelor.doc.entity.response.GetDensityFreeRespEntity;
import com.galnelor.doc.entity.response.MedItemList;
import com.galnelor.doc.entity.response.OfflineRecipeDetailRespEntity;
import com.galnelor.doc.entity.response.OpPasswordConfig;
import com.galnelor.doc.entity.response.RecipeConfig;
import com.galnelor.doc.entity.response.RecipeDetailRespEntity;
import com.galnelor.doc.entity.response.RecipeQrResp;
import com.galnelor.doc.entity.response.RecipeTp;
import com.galnelor.doc.entity.response.RecipeTpDetailRespEntity;
import com.galnelor.doc.entity.response.RecipeTpListRespEntity;
import com.galnelor.doc.entity.response.SubmitOfflineRecipeResp;
import com.galnelor.doc.entity.response.ZD;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.OfflineRecipeContract;
import com.galnelor.doc.interfaces.contract.OpPwdContract;
import com.galnelor.doc.interfaces.contract.RecipeConfigContract;
import com.galnelor.doc.interfaces.contract.RecipeTpContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.manager.FullyLinearLayoutManager;
import com.galnelor.doc.presenter.OfflineRecipePresenter;
import com.galnelor.doc.presenter.OpPwdPresenter;
import com.galnelor.doc.presenter.RecipeConfigPresenter;
import com.galnelor.doc.presenter.RecipeTpPresenter;
import com.galnelor.doc.ui.common.WebViewActivity;
import com.galnelor.doc.ui.dialogfragment.MedSelectDialogFragment;
import com.galnelor.doc.ui.inquiry.VisitDetailActivity;
import com.galnelor.doc.ui.medicine.MedicineSelectActivty;
import com.galnelor.doc.ui.my.ChatTpActivity;
import com.galnelor.doc.ui.my.RecipePwdSettingActivity;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.EncryptionUtils;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.ImageLoadUtils;
import com.galnelor.doc.util.LogUtils;
import com.galnelor.doc.util.PickerUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.TextViewUtils;
import com.galnelor.doc.widget.BottomDialog;
import com.galnelor.doc.widget.EditTextCountView;
import com.galnelor.doc.widget.MultiLineRadioGroup;
import com.galnelor.doc.widget.SpaceItemDecoration;
import com.galnelor.doc.widget.StateLinearLayout;
import com.galnelor.doc.widget.VerificationCodeView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: RecipeTpDetailActivity
 * @Description: 处方模板详情页面
 */
public class RecipeTpDetailActivity extends BaseMvpActivity<RecipeTpContract.Presenter>
        implements RecipeTpContract.View, View.OnClickListener,
        StateLinearLayout.onErrorRefreshListener, OnItemClickListener, OpPwdContract.View,
        OfflineRecipeContract.View, RecipeConfigContract.View {

    /**
     * Log tag, used by the LogUtils.d calls in the password flow.
     */
    private static final String TAG = "TAG" + RecipeTpDetailActivity.class.getSimpleName();

    /**
     * Bundle keys shared by launch (which writes them) and initData (which reads them); the other
     * extras use literal keys such as "tag", and both sides must spell them the same way.
     */
    private static final String KEY_ADVICE_RECIPE_FLOW = "advice_recipe_flow";
    private static final String KEY_NEED_OP_PWD = "need_op_pwd";
    private static final String KEY_PWD_EXEMPT_OPTION = "pwd_exempt_option";

    // 开方密码加密密钥
    private static final String OP_PWD_ENCRYPT_KEY = "YOUR_16_BYTE_KEY";

    /**     * 新建     */
    public static final int ADD = 1;

    /**     * 修改     */
    public static final int MODIFY_TEMPLATE = 2;

    /**     * 复制     */
    public static final int COPY = 3;

    /**     * 接诊制作处方单     */
    public static final int MAKE = 4;

    /**     * 修改处方单     */
    public static final int MODIFY_RECIPE = 5;

    /**     * 线下开处方     */
    public static final int OFFLINE_RECIPE_ADD = 6;

    /**     * 线下处方修改     */
    public static final int OFFLINE_RECIPE_MODIFY = 7;

    /**     * 补写病历     */
    public static final int SUPPLEMENT_ILL_HISTORY = 8;

    /**
     * One of the eight Tag constants, read from the extras in initData; almost every switch in
     * this class branches on it. If the "tag" extra is missing, getInt yields 0, which matches no
     * case, so initData configures nothing.
     */
    @Tag
    private int mTag;

    TextView tvTitle;
    /**
     * Assigned only in showInputPwdDialog and read in verifyOpPasswordSuccess, so a verification
     * result must come after that dialog has been built.
     */
    private MultiLineRadioGroup mPwdExemptOptionRadioGroup;
    TextView tvRight;
    TextView tvRecipeName;
    RecyclerView rv;
    StateLinearLayout sll;
    TextView tvBtn;
    TextView tvAsddMed;
    TextView tvZsLable;
    TextView tvZdLable;
    TextView tvYzLable;
    EditText etZs;
    EditText etIllHistory;
    View viewDivider;
    TextView tvMedLable;
    TextView tvImport;
    RelativeLayout rlZsContent;
    TextView tvZdInputLable;
    EditText etZdInput;
    EditText etYz;
    TextView tvRecipeTpModify;
    LinearLayout llWrapModifyRecipeName;
    /**
     * Besides drawing a line, its visibility acts as a mode flag: setZdInputView sets it VISIBLE
     * for "Input" and INVISIBLE for "Both", and zdIsEmpty reads it to tell those two apart.
     */
    View viewDividerZdSelect;
    LinearLayout llOfflineTpUser;
    EditText etUserName;
    TextView tvUserSex;
    /**
     * Shows the names of mZDs joined by setZdsData; zdIsEmpty treats its text as the
     * selected-diagnosis content.
     */
    EditText etZd;

    /**
     * setZdInputView sets the visibility of these two containers, and zdIsEmpty reads it to decide
     * which box must be non-empty.
     */
    RelativeLayout rlZdSelect;
    RelativeLayout rlZdInput;

    private BottomDialog mBottomAddDialog;
    /**
     * Template passed in through the extras; it may be null. MODIFY_TEMPLATE, COPY and
     * onErrorRefresh read its templateFlow, and getRecipeTpDetailSuccess takes the medicine rows
     * from it rather than from the response.
     */
    private RecipeTp mRecipeTp;
    /**
     * Set by getRecipeDetailSuccess; the audit-result click on tvRight reads its name and content,
     * so that button is only usable after the detail has loaded.
     */
    private RecipeDetailRespEntity mRecipeDetail;
    /**
     * The list handed to the adapter. Several paths create it lazily, because events and imports
     * can arrive before any response has filled it.
     */
    private List<MedItemList> mMedItemList;
    /**
     * The selected diagnoses. setZdsData renders them into etZd, and the template and online
     * request builders send them whenever the field is non-null.
     */
    private List<ZD> mZDs;
    private CommonMedicineDataAdapter mDataAdapter;
    private String mDocFlow;
    private String mPatientLinkFlow;
    /**
     * Template id taken from the template detail response; modification, deletion and both import
     * pickers use it.
     */
    private String mRecipeTpFlow;
    /**
     * Row index saved by onItemClick when the edit dialog opens; the later MedChangeEvent REFERSH
     * writes the edited values back to that row.
     */
    private int mModifyPosition;
    /**
     * Created only in the two offline modes and reused across submissions. The registerFlow stored
     * on it by getOfflineRecipe or submitOfflineRecipe therefore goes out again if the doctor taps
     * modify in the QR dialog and submits a second time.
     */
    private SubmitOfflineRecipeReq mSubmitOfflineRecipeReq;
    private String mQuestionFlow;
    private String mRegisterFlow;
    private OfflineRecipePresenter mOfflineRecipePresenter;
    private OpPwdPresenter mOpPwdPresenter;
    private AlertDialog mInputOpPwdDialog;
    private VerificationCodeView mVerificationCodeView;
    private RecipeConfigPresenter mRecipeConfigPresenter;
    /**
     * Comes from the extras (0 when absent). It preselects a radio button in the password dialog,
     * and verifyOpPasswordSuccess falls back to it when no button is checked.
     */
    private int mPwdExemptOption;
    private String mAdviceRecipeFlow;
    /**
     * Consulted only by the MAKE, SUPPLEMENT_ILL_HISTORY and MODIFY_RECIPE submit paths; the
     * offline modes ask the server instead through judgeHasOpPassword.
     */
    private boolean mIsNeedOpPwd;

    /**
     * Entry point for the template and online modes; every argument becomes an extra that initData
     * reads back.
     */
    public static void launch(Context context, @Tag int tag, String recipeName, String patientLinkFlow,
                              String questionFlow, RecipeTp recipeTp, String adviceRecipeFlow,
                              boolean needOpPwd, int pwdExemptOption) {
        Intent intent = new Intent(context, RecipeTpDetailActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("tag", tag);
        mBundle.putString("recipeName", recipeName);
        mBundle.putString("patientLinkFlow", patientLinkFlow);
        mBundle.putString("questionFlow", questionFlow);
        // putSerializable accepts RecipeTp only because the type is Serializable; initData casts
        // the value back.
        mBundle.putSerializable("recipeTp", recipeTp);
        mBundle.putString(KEY_ADVICE_RECIPE_FLOW, adviceRecipeFlow);
        mBundle.putBoolean(KEY_NEED_OP_PWD, needOpPwd);
        mBundle.putInt(KEY_PWD_EXEMPT_OPTION, pwdExemptOption);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    /**
     * Only the tag is set. initData then reads "" for the flows that have a default, null for
     * mRecipeTp and mAdviceRecipeFlow, false for mIsNeedOpPwd and 0 for mPwdExemptOption.
     */
    public static void launchAddOffline(Context context) {
        Intent intent = new Intent(context, RecipeTpDetailActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("tag", OFFLINE_RECIPE_ADD);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    /**
     * registerFlow is the id that initData passes to getOfflineRecipe to load the record for
     * editing.
     */
    public static void launchModifyOffline(Context context,
                                           String questionFlow, String registerFlow) {
        Intent intent = new Intent(context, RecipeTpDetailActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("tag", OFFLINE_RECIPE_MODIFY);
        mBundle.putString("questionFlow", questionFlow);
        mBundle.putString("registerFlow", registerFlow);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recipe_tp_detail;
    }

    @Override
    public RecipeTpContract.Presenter initPresenter() {
        return new RecipeTpPresenter(this);
    }

    /**
     * Dispatches on the event code. mMedItemList is created first so that every add branch below
     * has a list to append to.
     */
    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        if (mMedItemList == null) {
            mMedItemList = new ArrayList<>();
        }
        switch (event.getCode()) {
            case 65288:// 药品添加到模板
                // The data of this event must be a MedSelectEvent; the new row is appended after
                // any existing rows.
                MedSelectEvent medSelectEvent = (MedSelectEvent) event.getData();
                MedItemList medItemList = medSelectEvent.getMedItemList();
                mMedItemList.add(medItemList);
                mDataAdapter.setDataList(mMedItemList);
                break;
            case 65297:// 常用主诉选择
                ChatTpSelectEvent chatTpSelectEvent = (ChatTpSelectEvent) event.getData();
                String content = chatTpSelectEvent.getContent();
                etZs.setText(content);
                break;
            case 65296:// 处方模板选择
                RecipeTpSelectEvent tpSelectEvent = (RecipeTpSelectEvent) event.getData();
                importRecipeTp(tpSelectEvent.getmRecipeTp());
                break;
            // An empty or null selection clears both etZd and mZDs and returns at once. Otherwise
            // the contents of mZDs are replaced in place and shown again.
            case 1044515:// 诊断选择
                // Unchecked cast: the sender of this code must attach a List of ZD.
                List<ZD> list = (List<ZD>) event.getData();
                if (CollectionUtils.isEmpty(list)) {
                    etZd.setText("");
                    if (mZDs != null) {
                        mZDs.clear();
                    }
                    return;
                }
                if (mZDs == null) {
                    mZDs = new ArrayList<>();
                }
                mZDs.clear();
                mZDs.addAll(list);
                setZdsData();
                break;
            case 1044498:// 药品修改
                MedChangeEvent medChangeEvent = (MedChangeEvent) event.getData();
                switch (medChangeEvent.getmTag()) {
                    case MedChangeEvent.REFERSH:// 修改
                        CommMedReqParam params = medChangeEvent.getCommMedReqParam();
                        // 药品库里收藏药品(MedItem)也发 tag 2, 它不是本页药品行的修改
                        if ("MedItem".equals(params.getBizType())) {
                            break;
                        }
                        // Reads the rows from the adapter and edits the AdviceCommom at
                        // mModifyPosition in place, so the index must still point at the row the
                        // dialog was opened for.
                        List<MedItemList> medItemLists = mDataAdapter.getDataList();
                        MedItemList itemList = medItemLists.get(mModifyPosition);
                        AdviceCommom medItemModel = itemList.getMedItemModel();
                        medItemModel.setMedPackPrice(params.getMedPackPrice());
                        medItemModel.setTotalAmount(params.getTotalAmount());
                        medItemModel.setAdviceFreqId(params.getAdviceFreqId());
                        medItemModel.setAdviceFreqName(params.getAdviceFreqName());
                        medItemModel.setDosingRouteId(params.getDosingRouteId());
                        medItemModel.setDosingRouteName(params.getDosingRouteName());
                        medItemModel.setDoseAmount(params.getDoseAmount());
                        medItemModel.setDoseUnitId(params.getDoseUnitId());
                        medItemModel.setDoseUnitName(params.getDoseUnitName());
                        medItemModel.setSpecialRouteName(params.getSpecialRouteName());
                        // Rebuilds mMedItemList from the adapter's rows and hands it back to the
                        // adapter so that the edited row is redrawn.
                        if (CollectionUtils.isNotEmpty(mMedItemList)) {
                            mMedItemList.clear();
                        }
                        mMedItemList.addAll(medItemLists);
                        mDataAdapter.setDataList(mMedItemList);
                        break;
                    // A copy event appends the item as a new row; it does not replace the
                    // original.
                    case MedChangeEvent.ADD:// 复制
                        mMedItemList.add(medChangeEvent.getMedItem());
                        mDataAdapter.setDataList(mMedItemList);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 导入处方
     *
     * @param recipeTp
     */
    private void importRecipeTp(RecipeTp recipeTp) {
        // 线下模板
        if (mTag == OFFLINE_RECIPE_ADD || mTag == OFFLINE_RECIPE_MODIFY) {
            // 线下没有诊断填写方式,默认让导入诊断走填写模式，只覆盖输入框的内容
            setZdInputView("Input");
            // Only an empty input box is filled, so text the doctor has already typed survives an
            // import.
            if (StringUtils.isEmpty(StringUtils.getEditText(etZdInput))) {
                etZdInput.setText(StringUtils.strSafe(recipeTp.getZd()));
            }
        } else {
            // 线上模板
            // 获取到导入的处方的填写方式，走不同的逻辑
            String inputMode;
            // The template's own input mode decides which diagnosis boxes are shown; an empty mode
            // leaves the views as they are (see setZdInputView).
            inputMode = recipeTp.getInputMod();

            setZdInputView(inputMode);

            // Existing selections win: the template's diagnoses are used only when nothing has
            // been selected yet.
            if (CollectionUtils.isEmpty(mZDs)) {
                mZDs = recipeTp.getZds();
            }

            // Does nothing if mZDs is still empty, so etZd keeps its text.
            setZdsData();

            // 如果没有数据再默认导入诊断信息
            if (StringUtils.isEmpty(StringUtils.getEditText(etZdInput))) {
                etZdInput.setText(StringUtils.strSafe(recipeTp.getInputZd()));
            }
        }
        // Unlike the diagnosis, these three fields are always overwritten with the template's
        // values, null becoming "" through strSafe.
        etZs.setText(StringUtils.strSafe(recipeTp.getZs()));
        etIllHistory.setText(StringUtils.strSafe(recipeTp.getIllHistory()));
        etYz.setText(StringUtils.strSafe(recipeTp.getYz()));
        // Rows are appended, not replaced: two existing medicines plus a template with three gives
        // five rows.
        if (recipeTp.getMedItemList() != null) {
            if (mMedItemList == null) {
                mMedItemList = new ArrayList<>();
            }
            mMedItemList.addAll(recipeTp.getMedItemList());
            mDataAdapter.setDataList(mMedItemList);
        }
    }

    @Override
    public void initView() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        mDataAdapter = new CommonMedicineDataAdapter(this);
        // Passes 3 to the adapter's button-type setting; the rows' delete and modify clicks come
        // back to onItemClick.
        mDataAdapter.setmBtnType(3);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new FullyLinearLayoutManager(this));
        rv.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 5));
        rv.setHasFixedSize(true);
        rv.setAdapter(mDataAdapter);
        setTextSize(tvImport);
        setTextSize(tvZsLable);
        setTextSize(tvZdLable);
        setTextSize(tvYzLable);
        setTextSize(tvMedLable);
        setTextSize(tvAsddMed);
        setTextSize(etZs);
        setTextSize(etZd);
        setTextSize(tvZdInputLable);
        setTextSize(etZdInput);
        setTextSize(etYz);
        setTextSize(tvRecipeName);
        setTextSize(tvRecipeTpModify);
    }

    /**
     * Builds all three presenters before the mode switch, because any mode may call them: the
     * config presenter for ADD, MAKE, SUPPLEMENT_ILL_HISTORY and OFFLINE_RECIPE_ADD, the offline
     * presenter for OFFLINE_RECIPE_MODIFY, and the password presenter at submit time.
     */
    @Override
    public void initData() {
        mDocFlow = AccountManager.getInstance().getDocFlow(this);
        mOpPwdPresenter = new OpPwdPresenter(this);

        mOfflineRecipePresenter = new OfflineRecipePresenter(this);

        mRecipeConfigPresenter = new RecipeConfigPresenter(this);

        Bundle mBundle = getIntent().getExtras();
        mTag = mBundle.getInt("tag");
        mPatientLinkFlow = mBundle.getString("patientLinkFlow", "");//病人关联流水号
        mRegisterFlow = mBundle.getString("registerFlow", "");// 线下就诊流程号
        mQuestionFlow = mBundle.getString("questionFlow", "");// 问题流水号
        String recipeName = mBundle.getString("recipeName", "");
        // May be null; only MODIFY_TEMPLATE and COPY require it, and MAKE and
        // SUPPLEMENT_ILL_HISTORY check it before importing.
        mRecipeTp = (RecipeTp) mBundle.getSerializable("recipeTp");// 处方模板导入
        mAdviceRecipeFlow = mBundle.getString(KEY_ADVICE_RECIPE_FLOW);
        mIsNeedOpPwd = mBundle.getBoolean(KEY_NEED_OP_PWD);

        mPwdExemptOption = mBundle.getInt(KEY_PWD_EXEMPT_OPTION, 0);
        switch (mTag) {
            case ADD:// 新建
                tvTitle.setText("新建处方模板");
                tvRecipeName.setText(recipeName);
                tvBtn.setVisibility(View.GONE);
                viewDivider.setVisibility(View.GONE);
                rlZsContent.setVisibility(View.GONE);
                // The "Recipe" config response goes to getRecipeConfig, which sets the diagnosis
                // input mode.
                mRecipeConfigPresenter.getRecipeConfig(mDocFlow, "Recipe");
                break;
            case MODIFY_TEMPLATE:// 修改
                tvTitle.setText("编辑处方模板");
                tvBtn.setVisibility(View.VISIBLE);
                viewDivider.setVisibility(View.VISIBLE);
                rlZsContent.setVisibility(View.GONE);
                // Requires a non-null mRecipeTp; the response lands in getRecipeTpDetailSuccess.
                mPresenter.getRecipeTpDetail(mDocFlow, mRecipeTp.getTemplateFlow());
                break;
            case COPY:// 复制
                tvTitle.setText("新建处方模板");
                tvBtn.setVisibility(View.GONE);
                viewDivider.setVisibility(View.GONE);
                tvRecipeName.setText(recipeName);
                rlZsContent.setVisibility(View.GONE);
                mPresenter.getRecipeTpDetail(mDocFlow, mRecipeTp.getTemplateFlow());
                break;
            case MAKE:// 制作
                tvTitle.setText("开方给患者");
                tvImport.setText("导入处方");
                llWrapModifyRecipeName.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                tvBtn.setText("确认处方");
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setTextColor(ResUtils.getColor(R.color.white));
                viewDivider.setVisibility(View.GONE);
                tvBtn.setBackground(ResUtils.getDrawable(R.drawable.btn_selector_primary));
                rlZsContent.setVisibility(View.VISIBLE);
                // Imports the passed template first; when the config response arrives,
                // getRecipeConfig calls setZdInputView again with the configured mode.
                if (mRecipeTp != null) {
                    importRecipeTp(mRecipeTp);
                }
                // 获取处方配置，用于设置诊断填写方式
                mRecipeConfigPresenter.getRecipeConfig(mDocFlow, "Recipe");
                break;
            case MODIFY_RECIPE:// 处方修改
                tvTitle.setText("开方给患者");
                tvImport.setText("导入处方");
                llWrapModifyRecipeName.setVisibility(View.GONE);
                tvRight.setText("审方结果");
                tvRight.setBackgroundResource(R.drawable.btn_selector_primary_radius);
                tvRight.setTextColor(ResUtils.getColor(R.color.white));
                tvBtn.setText("确认处方");
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setTextColor(ResUtils.getColor(R.color.white));
                viewDivider.setVisibility(View.GONE);
                tvBtn.setBackground(ResUtils.getDrawable(R.drawable.btn_selector_primary));
                rlZsContent.setVisibility(View.VISIBLE);
                // Loads the existing prescription by mAdviceRecipeFlow; the response fills the
                // form in getRecipeDetailSuccess.
                mPresenter.getRecipeDetail(mDocFlow, mAdviceRecipeFlow);
                break;
            case OFFLINE_RECIPE_ADD:// 线下开处方
                tvTitle.setText("开方给患者");
                llOfflineTpUser.setVisibility(View.VISIBLE);
                tvImport.setText("导入处方");
                tvImport.setVisibility(View.VISIBLE);
                llWrapModifyRecipeName.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                tvBtn.setText("确认处方");
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setTextColor(ResUtils.getColor(R.color.white));
                viewDivider.setVisibility(View.GONE);
                tvBtn.setBackground(ResUtils.getDrawable(R.drawable.btn_selector_primary));

                // A fresh request object, which getOfflineRecipe does not touch in this mode;
                // "OfflineRecipe" asks for the offline config variant.
                mSubmitOfflineRecipeReq = new SubmitOfflineRecipeReq();

                mRecipeConfigPresenter.getRecipeConfig(mDocFlow, "OfflineRecipe");
                break;
            case OFFLINE_RECIPE_MODIFY:
                tvTitle.setText("处方详情");
                llOfflineTpUser.setVisibility(View.VISIBLE);
                tvImport.setText("导入处方");
                tvImport.setVisibility(View.VISIBLE);
                llWrapModifyRecipeName.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                tvBtn.setText("确认提交");
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setTextColor(ResUtils.getColor(R.color.white));
                viewDivider.setVisibility(View.GONE);
                tvBtn.setBackground(ResUtils.getDrawable(R.drawable.btn_selector_primary));

                mSubmitOfflineRecipeReq = new SubmitOfflineRecipeReq();
                // The record's registerFlow is copied onto mSubmitOfflineRecipeReq in
                // getOfflineRecipe, so a later submit updates this record.
                mOfflineRecipePresenter.getOfflineRecipe(mRegisterFlow);
                break;
            case SUPPLEMENT_ILL_HISTORY: // 补写病历
                tvImport.setText("导入处方");
                llWrapModifyRecipeName.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                tvBtn.setText("确认病历及处方");
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setTextColor(ResUtils.getColor(R.color.white));
                viewDivider.setVisibility(View.GONE);
                tvBtn.setBackground(ResUtils.getDrawable(R.drawable.btn_selector_primary));
                rlZsContent.setVisibility(View.VISIBLE);
                tvMedLable.setText("药品(可选)");
                tvTitle.setText("写病历开处方");
                // Asks before importing instead of importing straight away as MAKE does.
                if (mRecipeTp != null) {
                    showImportMrAlert();
                }
                // 获取处方配置，用于设置诊断填写方式
                mRecipeConfigPresenter.getRecipeConfig(mDocFlow, "Recipe");
                break;
            default:
                break;
        }
    }

    /**
     * Non-cancelable prompt: only the positive button imports mRecipeTp, and the negative button
     * just closes it.
     */
    private void showImportMrAlert() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(ResUtils.getText(R.string.str_tip))
                .setMessage("导入上次在线复诊病历?")
                .setNegativeButton(ResUtils.getText(R.string.str_not_import), null)
                .setPositiveButton(ResUtils.getText(R.string.str_go_import),
                        (dialog, which) -> importRecipeTp(mRecipeTp))
                .show();
    }

    @Override
    public void initListener() {
        sll.setonErrorRefreshListener(this);
        // Delete and modify clicks share one handler; the which argument of onItemClick tells them
        // apart.
        mDataAdapter.setOnDeleteItemClickListener(this);
        mDataAdapter.setOnModifyItemClickListener(this);
    }

    /**
     * A null response is ignored. Medicines come from mRecipeTp, diagnoses and input text from the
     * response, and the input mode is applied last so the right boxes are shown.
     */
    @Override
    public void getRecipeTpDetailSuccess(RecipeTpDetailRespEntity respEntity) {
        if (respEntity == null) {
            return;
        }
        etYz.setText(StringUtils.strSafe(respEntity.getYz()));
        mRecipeTpFlow = respEntity.getTemplateFlow();

        // Only edit mode takes the stored title; ADD and COPY keep the name passed in through the
        // extras.
        if (mTag == MODIFY_TEMPLATE) {
            tvRecipeName.setText(respEntity.getTemplateTitle());
        }

        mMedItemList = mRecipeTp.getMedItemList();
        mDataAdapter.setDataList(mMedItemList);

        // 填写信息
        etZdInput.setText(StringUtils.strSafe(respEntity.getInputZd()));

        // 选择信息
        mZDs = respEntity.getZds();
        setZdsData();

        // 填写方式
        setZdInputView(respEntity.getInputMod());
    }

    @Override
    public void addRecipeTpSuccess() {
        // Event 65289 is also sent on modify and delete success, so any listener refreshes the
        // same way after all three.
        BaseEvent event = new BaseEvent(65289);
        EventBusUtils.sendEvent(event);
        finish();
    }

    @Override
    public void modRecipeTpSuccess(RecipeTpDetailRespEntity respEntity) {
        // Only edit mode broadcasts and closes; in any other mode the callback does nothing.
        if (mTag == MODIFY_TEMPLATE) {
            BaseEvent event = new BaseEvent(65289);
            EventBusUtils.sendEvent(event);
            finish();
        }
    }

    @Override
    public void deleteRecipeTpSuccess() {
        BaseEvent event = new BaseEvent(65289);
        EventBusUtils.sendEvent(event);
        finish();
    }

    @Override
    public void submitRecipeSuccess() {
        // 发消息刷新上层界面
        BaseEvent event = new BaseEvent(1044499);
        EventBusUtils.sendEvent(event);
        finish();
    }

    /**
     * 处方明细
     *
     * @param respEntity
     */
    @Override
    public void getRecipeDetailSuccess(RecipeDetailRespEntity respEntity) {
        // Stored so that the audit-result button can read it later.
        mRecipeDetail = respEntity;

        // The audit button appears only for a "Passed" or "Rejected" result; any other value, null
        // included, hides it.
        if ("Passed".equals(respEntity.getAuditResultId())
                || "Rejected".equals(respEntity.getAuditResultId())) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }

        etZs.setText(StringUtils.strSafe(respEntity.getZs()));
        etYz.setText(StringUtils.strSafe(respEntity.getYz()));

        // The list is cleared, not appended to, so the response replaces all rows: two rows on
        // screen and three in the response gives three.
        List<AdviceCommom> medItemList = respEntity.getMedItemList();
        if (mMedItemList == null) {
            mMedItemList = new ArrayList<>();
        } else {
            mMedItemList.clear();
        }

        for (AdviceCommom adviceCommom : medItemList) {
            // Each AdviceCommom from the response is wrapped into the MedItemList type the adapter
            // holds.
            MedItemList medItem = new MedItemList(adviceCommom);
            mMedItemList.add(medItem);
        }
        mDataAdapter.setDataList(mMedItemList);

        //信息处理
        mZDs = respEntity.getZds();

        // 填写信息
        etZdInput.setText(StringUtils.strSafe(respEntity.getInputZd()));
        // 选择信息
        setZdsData();

        // 填写方式
        setZdInputView(respEntity.getInputMod());
    }

    /**
     * 修改处方
     */
    @Override
    public void modRecipeSuccess() {
        BaseEvent event = new BaseEvent(1044499);
        EventBusUtils.sendEvent(event);
        finish();
    }

    /**
     * 获取线下处方
     *
     * @param respEntity
     */
    @Override
    public void getOfflineRecipe(OfflineRecipeDetailRespEntity respEntity) {
        // Keeping the registerFlow makes the later submit update this record.
        mSubmitOfflineRecipeReq.setRegisterFlow(respEntity.getRegisterFlow());

        etUserName.setText(respEntity.getPatientLinkName());
        tvUserSex.setText(respEntity.getPatientLinkGender());

        // Offline records have one diagnosis string, and it goes into the input box.
        etZdInput.setText(respEntity.getZd());
        etYz.setText(respEntity.getYz());
        etZs.setText(respEntity.getZs());
        if (mMedItemList == null) {
            mMedItemList = new ArrayList<>();
        } else {
            mMedItemList.clear();
        }
        List<MedItemList> medItemLists = respEntity.getMedItemList();
        if (CollectionUtils.isNotEmpty(medItemLists)) {
            mMedItemList.addAll(medItemLists);
        }
        mDataAdapter.setDataList(mMedItemList);

        // 不可编辑时隐藏提交按钮
        if (StringUtils.equals(respEntity.getIfEdit(), "Y")) {
            tvBtn.setVisibility(View.VISIBLE);
        } else {
            tvBtn.setVisibility(View.GONE);
        }

        // 填写方式
        setZdInputView(respEntity.getInputMod());
    }

    /**
     * 提交处方后获取registerFlow获取二维码
     */
    @Override
    public void submitOfflineRecipe(SubmitOfflineRecipeResp respEntity) {
        mSubmitOfflineRecipeReq.setRegisterFlow(respEntity.getRegisterFlow());
        mOfflineRecipePresenter.getRecipeQr(respEntity.getRegisterFlow());
    }

    @Override
    public void launchVisitDetail() {
        // Opens the visit detail for mQuestionFlow and closes this page.
        VisitDetailActivity.launch(this, 1, "", mQuestionFlow);
        finish();
    }

    /**
     * which 2 deletes the row and which 1 opens the edit dialog. The row is looked up in the
     * adapter before the switch, so the position must be valid for both cases.
     */
    @Override
    public void onItemClick(View view, int position, int which) {
        List<MedItemList> medItemList = mDataAdapter.getDataList();
        MedItemList medItem = medItemList.get(position);
        AdviceCommom medItemModel = medItem.getMedItemModel();
        switch (which) {
            case 2:// 删除
                // Removes the row from both mMedItemList and the adapter by the same index, which
                // assumes both hold the same rows in the same order.
                mMedItemList.remove(position);
                mDataAdapter.remove(position);
                break;
            case 1:// 修改
                // Remembered so that the MedChangeEvent the dialog later sends edits this row.
                mModifyPosition = position;
                MedSelectDialogFragment.newInstance("MODIFY_TEMPLATE", medItemModel, null)
                        .show(getSupportFragmentManager(), MedSelectDialogFragment.class.getSimpleName());
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_left://返回
                finish();
                break;
            case R.id.ibtn_import_zs://导入常用主诉
                ChatTpActivity.launch(this, 2, "Zs");
                break;
            case R.id.ibtn_import_zd://导入常用诊断
                DiagSelectActivity.launch(this, mZDs);
                break;
            case R.id.tv_add_med:// 添加药品明细
                MedicineSelectActivty.launch(this, mPatientLinkFlow, mTag);
                break;
            case R.id.tv_right:// 保存
                if (mTag == MODIFY_RECIPE) {// 审方结果
                    // In MODIFY_RECIPE the right button shows the audit result and returns before
                    // the template-save code below.
                    String auditResultName = mRecipeDetail.getAuditResultName();
                    String auditResultContent = mRecipeDetail.getAuditResultContent();
                    String message = auditResultName + "\n" + auditResultContent;
                    new AlertDialog.Builder(this)
                            .setTitle("审核结果")
                            .setMessage(message)
                            .setPositiveButton("确认", null)
                            .show();
                    return;
                }

                String inputZd = StringUtils.getEditText(etZdInput);
                String yz = StringUtils.getEditText(etYz);

                // The same diagnosis check as the submit paths; what counts as empty depends on
                // which boxes are visible (see zdIsEmpty).
                if (zdIsEmpty()) {
                    toast("请至少选择一个ICD-10编码的诊断");
                    return;
                }

                RecipeTpReqParam recipeTpReqParam = new RecipeTpReqParam();

                recipeTpReqParam.setMedItemList(getMedListForReq());
                recipeTpReqParam.setDoctorFlow(mDocFlow);
                recipeTpReqParam.setTemplateTitle(StringUtils.getTextView(tvRecipeName));
                recipeTpReqParam.setInputZd(inputZd);
                recipeTpReqParam.setYz(yz);
                if (mZDs != null) {
                    recipeTpReqParam.setZds(mZDs);
                }
                // Only ADD, COPY and MODIFY_TEMPLATE send the template request; edit mode also
                // needs mRecipeTpFlow to name the template.
                switch (mTag) {
                    case ADD:// 新建
                    case COPY:
                        mPresenter.addRecipeTp(recipeTpReqParam);
                        break;
                    case MODIFY_TEMPLATE:// 修改
                        recipeTpReqParam.setTemplateFlow(mRecipeTpFlow);
                        mPresenter.modRecipeTp(recipeTpReqParam);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_btn:
                String userName = StringUtils.getEditText(etUserName);
                String userSex = StringUtils.getTextView(tvUserSex);
                String zs = StringUtils.getEditText(etZs);

                switch (mTag) {
                    // SUPPLEMENT_ILL_HISTORY passes MAKE as the operation, and
                    // submitRecipeOperation handles both in the same branch.
                    case MAKE:   //接诊开处方
                    case SUPPLEMENT_ILL_HISTORY:    //  补写病历
                        if (StringUtils.isEmpty(zs)) {
                            toast("主诉不能为空");
                            return;
                        }

                        if (zdIsEmpty()) {
                            toast("请至少选择一个ICD-10编码的诊断");
                            return;
                        }

                        // No password wanted: submits directly with an empty password and -1,
                        // which leaves the exemption option unset.
                        if (!mIsNeedOpPwd) {
                            submitRecipeOperation(MAKE, "", -1);
                        } else {
                            showInputPwdDialog(MAKE);
                        }

                        break;
                    case MODIFY_RECIPE: // 处方修改
                        if (StringUtils.isEmpty(zs)) {
                            toast("主诉不能为空");
                            return;
                        }
                        if (zdIsEmpty()) {
                            toast("请至少选择一个ICD-10编码的诊断");
                            return;
                        }

                        if (!mIsNeedOpPwd) {
                            submitRecipeOperation(mTag, "", -1);
                        } else {
                            showInputPwdDialog(mTag);
                        }
                        break;
                    case OFFLINE_RECIPE_ADD:// 线下处方新增
                    case OFFLINE_RECIPE_MODIFY: // 线下处方修改
                        if (StringUtils.isEmpty(zs)) {
                            toast("主诉不能为空");
                            return;
                        }
                        if (zdIsEmpty()) {
                            toast("请至少选择一个ICD-10编码的诊断");
                            return;
                        }

                        // The offline paths let the server decide whether a password is needed;
                        // the answer comes back in judgeHasOpPasswordSuccess with mTag as the
                        // operation.
                        mOpPwdPresenter.judgeHasOpPassword(mDocFlow, mTag, "");

                        break;
                    default:
                        // Reached in the template modes; tvBtn is visible among those only in
                        // MODIFY_TEMPLATE, where it deletes the template.
                        RecipeTpReqParam deleteReqParam = new RecipeTpReqParam();
                        deleteReqParam.setDoctorFlow(mDocFlow);
                        deleteReqParam.setTemplateFlow(mRecipeTpFlow);
                        mPresenter.deleteRecipeTp(deleteReqParam);
                        break;
                }
                break;
            case R.id.tv_import:
                switch (mTag) {
                    case OFFLINE_RECIPE_ADD:
                    case OFFLINE_RECIPE_MODIFY:
                    case ADD:// 新建
                    case COPY:
                        // Template and offline modes pick from the doctor's templates; edit mode
                        // passes a different first argument.
                        RecipeTpActivity.launch(this, 2, mRecipeTpFlow);
                        break;
                    case MODIFY_TEMPLATE:
                        RecipeTpActivity.launch(this, 1, mRecipeTpFlow);
                        break;
                    case MAKE://接诊处方
                    case MODIFY_RECIPE://处方修改
                    case SUPPLEMENT_ILL_HISTORY: //补写病历
                        // The online modes open a picker scoped to the patient through
                        // mPatientLinkFlow.
                        RecipeSelectActivity.launch(this, mPatientLinkFlow, mRecipeTpFlow);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_recipe_tp_modify:// 修改模板名
                // Renaming only changes tvRecipeName; nothing is saved until the right button is
                // tapped.
                showAddDialog();
                break;
            case R.id.tv_user_sex:
                // Hides the keyboard first so that it does not cover the sex picker.
                hideKeyboard(tvUserSex);
                PickerUtils.selectSex(this, StringUtils.getTextView(tvUserSex), str -> {
                    tvUserSex.setText(str);
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void verifyOpPasswordSuccess(boolean result, int operation) {
        if (!result) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("开方密码不正确，请重新输入。")
                    .setNegativeButton("帮助中心", (dialog, which) -> {
                        WebViewActivity.launch(this, ApiService.HELPCENTER);
                        if (mVerificationCodeView != null) {
                            mVerificationCodeView.clearInput();
                        }
                    })
                    .setPositiveButton("重新输入", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mVerificationCodeView != null) {
                                mVerificationCodeView.clearInput();
                            }
                        }
                    })
                    .show();
        } else {
            // Clears the secure flag and closes the dialog; the view still holds the code read
            // just below.
            if (mInputOpPwdDialog != null && mInputOpPwdDialog.isShowing()) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                mInputOpPwdDialog.dismiss();
            }
            String result1 = mVerificationCodeView.getResult();
            // Re-encrypts the entered code the same way the finish listener did, so the submit
            // carries the same Base64 value that was verified.
            String s = EncryptionUtils.encryptToBase64(result1, OP_PWD_ENCRYPT_KEY);
            int densityFreeOption = mPwdExemptOption;

            // The checked radio button overrides the exemption option; if none is checked,
            // mPwdExemptOption is sent unchanged.
            switch (mPwdExemptOptionRadioGroup.getCheckedRadioButtonId()) {
                // 不免密
                case R.id.rb_exempt_never:
                    densityFreeOption = OpPasswordConfig.PWD_EXEMPT_OPTION_NEVER;
                    break;
                // 当日不再提醒
                case R.id.rb_exempt_today:
                    densityFreeOption = OpPasswordConfig.PWD_EXEMPT_OPTION_TODAY;
                    break;
                // 本周不再提醒
                case R.id.rb_exempt_week:
                    densityFreeOption = OpPasswordConfig.PWD_EXEMPT_OPTION_WEEK;
                    break;
                // 本月不再提醒
                case R.id.rb_exempt_month:
                    densityFreeOption = OpPasswordConfig.PWD_EXEMPT_OPTION_MONTH;
                    break;
                default:
                    break;
            }
            LogUtils.d(TAG, "verifyOpPasswordSuccess: option " + densityFreeOption);
            submitRecipeOperation(operation, s, densityFreeOption);
        }
    }

    /**
     * Three outcomes: a password is required but none is set, so the user is sent to the settings
     * page and nothing is submitted; a password is required and set, so the dialog opens; or no
     * password is required, so the form submits at once with -1 for the exemption option.
     */
    @Override
    public void judgeHasOpPasswordSuccess(int mode, boolean hasPwd, boolean needPwd, int operation, String zd) {
        if (needPwd && !hasPwd) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("为保障您的账户安全。请到“个人中心”-“安全中心”，设置开方密码后再开方！")
                    .setNegativeButton("暂不开方", null)
                    .setPositiveButton("去设置", (dialog, which) -> RecipePwdSettingActivity.start(this, true))
                    .show();
        } else if (needPwd) {
            showInputPwdDialog(operation);
        } else {
            // 不需要处方密码的时候
            submitRecipeOperation(mTag, "", -1);
        }
    }

    /**
     * A null config is ignored; otherwise its input mode decides which diagnosis boxes are shown.
     */
    @Override
    public void getRecipeConfig(RecipeConfig recipeConfig) {
        if (recipeConfig == null) {
            return;
        }
        setZdInputView(recipeConfig.getInputMod());
    }

    /**
     * FLAG_SECURE blocks screenshots of this window while the code is typed; the dismiss listener
     * removes it again however the dialog closes.
     */
    private void showInputPwdDialog(int operation) {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        mInputOpPwdDialog = new AlertDialog.Builder(this).create();

        mInputOpPwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        });
        View contentView = View.inflate(this, R.layout.view_virify_code_dialog, null);

        contentView.findViewById(R.id.tv_send_verify).setVisibility(View.GONE);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText("开方验证");
        TextView tvDialogHint = contentView.findViewById(R.id.tv_dialog_hint);
        tvDialogHint.setText("输入开方密码：");

        // 设置开方密码免密码选择
        mPwdExemptOptionRadioGroup = contentView.findViewById(R.id.rg_pwd_exempt_option);
        mPwdExemptOptionRadioGroup.setVisibility(View.VISIBLE);

        // 不免密
        RadioButton rbNever = contentView.findViewById(R.id.rb_exempt_never);
        // 当日不再提醒
        RadioButton rbToday = contentView.findViewById(R.id.rb_exempt_today);
        //  本周不再提醒
        RadioButton rbWeek = contentView.findViewById(R.id.rb_exempt_week);
        // 本月不再提醒
        RadioButton rbMonth = contentView.findViewById(R.id.rb_exempt_month);

        // Preselects the button that matches the current exemption option; a value matching none
        // leaves all four unchecked.
        switch (mPwdExemptOption) {
            case OpPasswordConfig.PWD_EXEMPT_OPTION_NEVER:
                rbNever.setChecked(true);
                break;
            case OpPasswordConfig.PWD_EXEMPT_OPTION_TODAY:
                rbToday.setChecked(true);
                break;
            case OpPasswordConfig.PWD_EXEMPT_OPTION_WEEK:
                rbWeek.setChecked(true);
                break;
            case OpPasswordConfig.PWD_EXEMPT_OPTION_MONTH:
                rbMonth.setChecked(true);
                break;
            default:
                break;
        }

        mVerificationCodeView = contentView.findViewById(R.id.verification_view);
        // Fires once the full code has been entered: the code is encrypted to Base64 with the
        // class key and verified, and operation is captured so the verify callback knows what to
        // submit.
        mVerificationCodeView.setOnCodeFinishListener(code -> {
            LogUtils.d(TAG, "onComplete");
            String s = EncryptionUtils.encryptToBase64(code, OP_PWD_ENCRYPT_KEY);
            VerifyOpPasswordReqParam verifyOpPasswordReqParam = new VerifyOpPasswordReqParam(mDocFlow, s);
            mOpPwdPresenter.verifyOpPassword(verifyOpPasswordReqParam, operation);
        });

        mInputOpPwdDialog.setView(contentView);

        mInputOpPwdDialog.show();

        // 弹窗宽高自适应内容
        WindowManager.LayoutParams params = mInputOpPwdDialog.getWindow().getAttributes();
        // The window attributes are changed after show() so that the dialog wraps its content.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mInputOpPwdDialog.getWindow().setAttributes(params);

        // Keeps the soft keyboard up so the code can be typed at once.
        mInputOpPwdDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Builds the request for the given type from the current form. An exemptOption below 0, the -1
     * used when no password was asked, leaves the density option unset. opPwd is the encrypted
     * code or "".
     */
    private void submitRecipeOperation(int type, String opPwd, int exemptOption) {
        String inputZd = StringUtils.getEditText(etZdInput);
        String yz = StringUtils.getEditText(etYz);
        String zs = StringUtils.getEditText(etZs);
        String illHistory = StringUtils.getEditText(etIllHistory);

        switch (type) {
            case MAKE://开处方
            case SUPPLEMENT_ILL_HISTORY:    //  补写病历
                SubmitRecipeReqParam submitRecipeReqParam = new SubmitRecipeReqParam();
                submitRecipeReqParam.setYz(yz);
                submitRecipeReqParam.setInputZd(inputZd);
                submitRecipeReqParam.setZs(zs);
                submitRecipeReqParam.setIllHistory(illHistory);
                submitRecipeReqParam.setDoctorFlow(mDocFlow);
                submitRecipeReqParam.setQuestionFlow(mQuestionFlow);
                submitRecipeReqParam.setMedItemList(getMedListForReq());
                submitRecipeReqParam.setOpPasswrod(opPwd);
                // Example: after a verify with the "today" radio checked, exemptOption is
                // PWD_EXEMPT_OPTION_TODAY and is sent; on the no-password path it is -1 and
                // skipped.
                if (exemptOption >= 0) {
                    submitRecipeReqParam.setDensityOption(exemptOption);
                }
                if (mZDs != null) {
                    submitRecipeReqParam.setZds(mZDs);
                }
                mPresenter.submitRecipe(submitRecipeReqParam);
                break;
            case MODIFY_RECIPE: // 处方修改
                ModRecipeReqParam modRecipeReqParam = new ModRecipeReqParam();
                modRecipeReqParam.setAdviceRecipeFlow(mAdviceRecipeFlow);
                modRecipeReqParam.setDoctorFlow(mDocFlow);
                modRecipeReqParam.setMedItemList(getMedListForReq());
                modRecipeReqParam.setYz(yz);
                modRecipeReqParam.setInputZd(inputZd);
                modRecipeReqParam.setZs(zs);
                modRecipeReqParam.setIllHistory(illHistory);
                modRecipeReqParam.setOpPasswrod(opPwd);
                if (exemptOption >= 0) {
                    modRecipeReqParam.setDensityOption(exemptOption);
                }
                if (mZDs != null) {
                    modRecipeReqParam.setZds(mZDs);
                }
                mPresenter.modRecipe(modRecipeReqParam);
                break;
            case OFFLINE_RECIPE_ADD:// 新增线下处方
            case OFFLINE_RECIPE_MODIFY: // 修改处方
                mSubmitOfflineRecipeReq.setDoctorFlow(mDocFlow);
                mSubmitOfflineRecipeReq.setMedItemList(getMedListForReq());
                mSubmitOfflineRecipeReq.setPatientLinkName(StringUtils.getEditText(etUserName));
                mSubmitOfflineRecipeReq.setPatientLinkGender(StringUtils.getTextView(tvUserSex));
                mSubmitOfflineRecipeReq.setYz(yz);
                // The offline request carries only the typed diagnosis text; mZDs and the
                // illness-history field are not added to it.
                mSubmitOfflineRecipeReq.setZd(inputZd);
                mSubmitOfflineRecipeReq.setZs(zs);
                mSubmitOfflineRecipeReq.setOpPasswrod(opPwd);
                if (exemptOption >= 0) {
                    mSubmitOfflineRecipeReq.setDensityOption(exemptOption);
                }
                mOfflineRecipePresenter.submitOfflineRecipe(mSubmitOfflineRecipeReq);
                break;
            default:
                break;
        }
    }

    /**
     * Maps each adapter row to a request item, copying frequency, dose amount, route, item flow,
     * total amount, total unit id and name, and use price. A null or empty list gives an empty
     * list, never null.
     */
    private List<MedItemReqParam> getMedListForReq() {
        List<MedItemList> dataList = mDataAdapter.getDataList();
        List<MedItemReqParam> params = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(dataList)) {
            for (MedItemList medItem : dataList) {
                AdviceCommom medItemModel = medItem.getMedItemModel();
                MedItemReqParam param = new MedItemReqParam();
                param.setAdviceFreqId(medItemModel.getAdviceFreqId());
                param.setDoseAmount(medItemModel.getDoseAmount());
                param.setDosingRouteId(medItemModel.getDosingRouteId());
                param.setItemFlow(medItemModel.getItemFlow());
                param.setTotalAmount(medItemModel.getTotalAmount());
                param.setTotalUnitId(medItemModel.getTotalUnitId());
                param.setTotalUnitName(medItemModel.getTotalUnitName());
                param.setUsePrice(medItemModel.getUsePrice());
                params.add(param);
            }
        }
        return params;
    }

    /**
     * 显示对话框
     */
    public void showAddDialog() {

        View mView = View.inflate(this, R.layout.view_dialog_common_bottom_input, null);
        TextView titleTv = (TextView) mView.findViewById(R.id.tv_dialog_title);
        EditTextCountView etCountTv = (EditTextCountView) mView.findViewById(R.id.etcv_msg);
        TextView confirmTv = (TextView) mView.findViewById(R.id.btn_dialog_confirm);
        ImageButton cancelBtn = (ImageButton) mView.findViewById(R.id.ibtn_dialog_cancel);
        titleTv.setText("给处方模板取个名字");
        etCountTv.setEtText(StringUtils.getTextView(tvRecipeName));
        etCountTv.setLength(15);

        mBottomAddDialog = new BottomDialog(this, mView);
        mBottomAddDialog.show();

        confirmTv.setOnClickListener(v1 -> {
            String name = etCountTv.getText();
            if (StringUtils.isEmpty(name)) {
                toast(ResUtils.getText(R.string.str_input_notnull));
                return;
            }
            tvRecipeName.setText(name);
            mBottomAddDialog.dismiss();
        });

        cancelBtn.setOnClickListener(v1 -> mBottomAddDialog.dismiss());
    }

    /**
     * 5 is MODIFY_RECIPE, which reloads the prescription detail; every other mode reloads the
     * template detail and so needs mRecipeTp to be non-null.
     */
    @Override
    public void onErrorRefresh() {
        if (5 == mTag) {
            // 调用处方详情接口
            mPresenter.getRecipeDetail(mDocFlow, mAdviceRecipeFlow);
        } else {
            mPresenter.getRecipeTpDetail(mDocFlow, mRecipeTp.getTemplateFlow());
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void refreshComplete() {

    }

    /**
     * These four map the presenter's page states onto the StateLinearLayout.
     */
    @Override
    public void showEmptyPage() {
        sll.showEmpty();
    }

    @Override
    public void showLoadingPage() {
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

    @Override
    public void getRecipeQr(RecipeQrResp recipeQrResp) {
        showRecipeQrDialog(recipeQrResp);
    }

    /**
     * 显示处方二维码
     */
    public void showRecipeQrDialog(RecipeQrResp respEntity) {
        View inflate = View.inflate(this, R.layout.view_dialog_recipe_qr, null);

        TextView tvName = inflate.findViewById(R.id.tv_name);
        TextView tvSex = inflate.findViewById(R.id.tv_sex);
        ImageView ivQrCode = inflate.findViewById(R.id.iv_qr_code);
        TextView tvBtnModify = inflate.findViewById(R.id.tv_btn_modify);
        TextView tvBtnOk = inflate.findViewById(R.id.tv_btn_ok);

        tvName.setText(TextViewUtils.getKeyValueInfoSpan(this, "就诊人姓名",
                StringUtils.isEmptyDefaultValue(respEntity.getPatientLinkName(),
                        "(空)")));
        tvSex.setText(TextViewUtils.getKeyValueInfoSpan(this, "就诊人性别",
                StringUtils.isEmptyDefaultValue(respEntity.getPatientLinkGender(),
                        "(空)")));
        ImageLoadUtils.loadImage(this, respEntity.getRecipeQrUrl(), ivQrCode,
                R.color.color_gray_transparent);

        AlertDialog builder = new AlertDialog.Builder(this)
                .setView(inflate)
                .setCancelable(false)
                .show();
        // Modify only closes the dialog, leaving the form open with the registerFlow kept for a
        // resubmit.
        tvBtnModify.setOnClickListener(v -> builder.dismiss());

        // OK broadcasts events 1044500 (with data 1) and 1044516, then closes the page.
        tvBtnOk.setOnClickListener(v -> {
            builder.dismiss();
            EventBusUtils.sendEvent(new BaseEvent(1044500, 1));
            EventBusUtils.sendEvent(new BaseEvent(1044516));
            finish();
        });
    }

    /**
     * These contract callbacks do nothing on this page.
     */
    @Override
    public void closeDensityFreeSuccess() {

    }

    @Override
    public void getDensityFreeSuccess(GetDensityFreeRespEntity respEntity) {

    }

    @Override
    public void getOpPasswordSmsSuccess(int mode) {

    }

    @Override
    public void saveOpPasswordSuccess() {

    }

    @Override
    public void getRecipeTpListSuccess(RecipeTpListRespEntity respEntity, int actionFlag) {

    }

    /**
     * Shows the diagnosis boxes for a mode. An empty mode returns with the views unchanged.
     * "Input" shows only the input box with the divider VISIBLE, "Select" shows only the select
     * box and leaves the divider alone, and "Both" shows both with the divider INVISIBLE. Any
     * other string changes nothing.
     */
    private void setZdInputView(String mode) {
        if (StringUtils.isEmpty(mode)) {
            // 判断不了，说明处方模板可能没有诊断信息
            return;
        }
        switch (mode) {
            case "Input":   // 输入
                // 固定走输入模式
                rlZdSelect.setVisibility(View.GONE);
                viewDividerZdSelect.setVisibility(View.VISIBLE);
                tvZdInputLable.setVisibility(View.VISIBLE);
                rlZdInput.setVisibility(View.VISIBLE);
                break;
            case "Select": // 选择
                rlZdSelect.setVisibility(View.VISIBLE);
                rlZdInput.setVisibility(View.GONE);
                break;
            case "Both":  // 双显
                // 同时显示输入和选择
                rlZdInput.setVisibility(View.VISIBLE);
                rlZdSelect.setVisibility(View.VISIBLE);
                // 隐藏分割线
                viewDividerZdSelect.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Tests the boxes the user can see. Input only (divider VISIBLE) checks the input box, select
     * only checks etZd, and both checks that both are empty. Example: in "Both" with etZd empty
     * and the input box holding text, the result is false. Any other visibility mix counts as not
     * empty.
     */
    private boolean zdIsEmpty() {
        String zdSelect = StringUtils.getEditText(etZd);
        String zdInput = StringUtils.getEditText(etZdInput);
        boolean result;
        if (rlZdInput.getVisibility() == View.VISIBLE && viewDividerZdSelect.getVisibility() == View.VISIBLE) {
            // 只显示输入框,判断输入框内容
            result = StringUtils.isEmpty(zdInput);
        } else if (rlZdSelect.getVisibility() == View.VISIBLE && rlZdInput.getVisibility() == View.GONE) {
            // 仅仅展示选择框，只判断选择框的内容
            result = StringUtils.isEmpty(zdSelect);
        } else if (rlZdSelect.getVisibility() == View.VISIBLE && rlZdInput.getVisibility() == View.VISIBLE) {
            // 选择填写模式都显示
            result = StringUtils.isEmpty(zdSelect) && StringUtils.isEmpty(zdInput);
        } else {
            // 其他情况不视为空
            result = false;
        }

        return result;
    }

    /**
     * An empty mZDs returns without clearing etZd. Otherwise the diagnosis names are joined with a
     * full-width semicolon, so diagnoses A and B show as "A；B".
     */
    private void setZdsData() {
        if (CollectionUtils.isEmpty(mZDs)) {
            return;
        }
        List<String> zds = new ArrayList<>();
        for (ZD zd : mZDs) {
            zds.add(zd.getDiagName());
        }
        etZd.setText(StringUtils.strJoin(zds, "；"));
    }

    @IntDef({ADD, MODIFY_TEMPLATE, COPY, MAKE, MODIFY_RECIPE, OFFLINE_RECIPE_ADD, OFFLINE_RECIPE_MODIFY, SUPPLEMENT_ILL_HISTORY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Tag {
    }
}
