/*
 * Shows one follow-up consultation as a chat thread and lets the doctor reply with text, images or
 * recorded audio, and manage prescriptions, finishing, and message quotas for that consultation.
 * initData reads the doctor account and the intent extras, then calls refresh; VisitPresenter
 * answers through getVisitDetailSuccess, which fills the header and toggles the action views, and
 * through getVisitListSuccess, which replaces or extends the adapter's list. The doc flow,
 * question flow, patient link flow and page index are shared by every request. Two RabbitMQ
 * routing-key subscriptions and EventBus events both lead back to refresh, so the screen reloads
 * whenever the server or another screen reports a change. initListener uses mPanelBoss and
 * mAdapter, which initView creates, so initView must run first.
 */
package com.galnelor.doc.ui.inquiry;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.adapter.VisitDetailDataAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.base.retrofit.UploadWrapper;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.event.ChatTpSelectEvent;
import com.galnelor.doc.entity.request.FinishTreatmentReqParam;
import com.galnelor.doc.entity.request.ModQuestionNumReqParam;
import com.galnelor.doc.entity.request.RecallQuestionDetailReqParam;
import com.galnelor.doc.entity.request.SubmitAnswerReqParam;
import com.galnelor.doc.entity.request.VisitQuestionGiveReqParam;
import com.galnelor.doc.entity.response.AdviceRecipe;
import com.galnelor.doc.entity.response.Doctor;
import com.galnelor.doc.entity.response.GetDensityFreeRespEntity;
import com.galnelor.doc.entity.response.GetMrDetailRespEntity;
import com.galnelor.doc.entity.response.RecipeTp;
import com.galnelor.doc.entity.response.UploadImgRespEntity;
import com.galnelor.doc.entity.response.VisitDetailRespEntity;
import com.galnelor.doc.interfaces.contract.OpPwdContract;
import com.galnelor.doc.interfaces.contract.UpLoadImgContract;
import com.galnelor.doc.interfaces.contract.VisitContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.manager.PhotoManager;
import com.galnelor.doc.manager.RabbitMQManager;
import com.galnelor.doc.presenter.OpPwdPresenter;
import com.galnelor.doc.presenter.UpLoadImgPresenter;
import com.galnelor.doc.presenter.VisitPresenter;
import com.galnelor.doc.ui.common.WebViewActivity;
import com.galnelor.doc.ui.graphicdiary.GraphicDiaryListActivity;
import com.galnelor.doc.ui.my.ChatTpActivity;
import com.galnelor.doc.ui.my.RecipePwdSettingActivity;
import com.galnelor.doc.ui.patient.PatientInquiryRecordActivity;
import com.galnelor.doc.ui.patient.PatientMrListActivity;
import com.galnelor.doc.ui.recipe.RecipeQrActivity;
import com.galnelor.doc.ui.recipe.RecipeTpDetailActivity;
import com.galnelor.doc.ui.summary.SummaryListActivity;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.FileUtils;
import com.galnelor.doc.util.ImageLoadUtils;
import com.galnelor.doc.util.KeyboardUtils;
import com.galnelor.doc.util.LogUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.SpanStringUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.mediaplayer.MediaPlayerHolder;
import com.galnelor.doc.util.mediaplayer.PlaybackInfoListener;
import com.galnelor.doc.widget.AmountView;
import com.galnelor.doc.widget.AutoScrollRecyclerView;
import com.galnelor.doc.widget.BottomDialog;
import com.galnelor.doc.widget.CommonAnimDialog;
import com.galnelor.doc.widget.airpanel.AirPanel;
import com.galnelor.doc.widget.airpanel.AudioController;
import com.galnelor.doc.widget.bubbleview.BubbleLinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * <pre>
 *     desc   : 复诊详情
 * </pre>
 */
public class VisitDetailActivity extends BaseMvpActivity<VisitContract.Presenter> implements
        VisitContract.View, UpLoadImgContract.View, AirPanel.PanelListener, AirPanel.OnStateChangedListener,
        SwipeRefreshLayout.OnRefreshListener, RabbitMQManager.ReceiveMessageListener,
        OpPwdContract.View {
    /**
     * Log tag used by the popup positioning logs and by receiveMessage.
     */
    private static final String TAG = "TAGVisitDetailActivity";

    /**
     * MQ 相关
     */
    private static final int MQ_TAG_CHAT = 0x01;
    /**
     * Tags passed with the two routing-key subscriptions in initData and handed back to
     * receiveMessage, which reloads the same way for either tag.
     */
    private static final int MQ_TAG_AUDIT = 0x02;

    /**
     * Marker annotation for launch's tag argument; it has no members, so it does not limit which
     * int a caller passes.
     */
    public @interface Tag {
    }

    /**
     * Bundle keys written by launch and read back in initData; both sides must use the same
     * constants.
     */
    private static final String KEY_TAG = "tag";
    private static final String KEY_PATIENT_LINK_FLOW = "patientLinkFlow";
    private static final String KEY_QUESTION_FLOW = "questionFlow";

    public static final int VISIT_CHART = 0x01;
    public static final int VISIT_DETAIL = 0x02;
    ImageButton ibtnLeft;
    TextView tvTitle;
    ImageButton ibtnRight;
    AutoScrollRecyclerView rv;
    SwipeRefreshLayout swip;
    LinearLayoutCompat llSendMsg;
    ImageView ivBtnAudioKeyboard;
    TextView tvAudioText;
    TextView tvSendMsg;
    ImageButton ibtnPlus;
    ImageView ivDocAvatar;
    TextView tvTip;
    TextView tvMakeRecipe;
    TextView tvChatTp;
    TextView mTvFinishTreatment;
    TextView tvGiveAskTime;
    TextView mTvTotalNum;
    TextView tvInquiryData;
    TextView tvInquiryHistory;
    TextView mTvMoreFunction;
    TextView mTvHistoryNum;
    TextView mTvPlatformEnd;
    TextView tvSummary;
    TextView tvGraphicDiary;
    LinearLayout mLlSummaryAndGraphicDiary;
    LinearLayout mLlTopOperation;

    /**
     * Holds the chat rows shown in rv and also owns the MediaPlayerHolder that this screen borrows
     * for audio preview.
     */
    private VisitDetailDataAdapter mAdapter;

    private Doctor mDocInfo;
    private String mDocFlow;
    private String mQuestionFlow;
    private String mPatientLinkFlow;
    /**
     * One-based page number: refresh resets it to 1, and loadMore increments it before requesting,
     * so the first loadMore asks for page 2.
     */
    private int mPageIndex;

    /**
     * The same instance as mAdapter.getMediaPlayerHolder(), taken in initView; onDestroy releases
     * it through the adapter.
     */
    private MediaPlayerHolder mMediaPlayerHolder;

    private CommonAnimDialog mSendAudioDialog;

    private PhotoManager mPhotoManager;

    private UpLoadImgPresenter mUpLoadImgPresenter;

    /**
     * 压缩后的图片路径
     */
    private String mCompressorFile;

    /**
     * The root view all_wrap cast to AirPanel.Boss; it switches between the function panel and the
     * soft keyboard, and several flows close it after acting.
     */
    private AirPanel.Boss mPanelBoss;

    /**
     * Reassigned each time showSendAudioDialog inflates a new dialog, so the playback listener
     * always updates the icon of the latest dialog.
     */
    private ImageView mIvAudioPlayStatus;

    /**
     * Tag read from the launch extras; the value is stored but not examined anywhere in this
     * class.
     */
    private int mTag;

    /**
     * Latest detail response; it stays null until the first getVisitDetailSuccess, and the QR code
     * callback reads its register flow.
     */
    private VisitDetailRespEntity mVisitDetailData;

    /**
     * The open answer dialog, or null once it is sent or cancelled; receiveEvent inserts template
     * text only while it is non-null.
     */
    private BottomDialog mBottomDialog;

    /**
     * Shared by the modify-total and give-count dialogs, so it refers only to the most recently
     * opened one; both success callbacks dismiss it.
     */
    private BottomDialog mTotalNumDialog;

    /**
     * Chooses the branch in getMrDetailSuccess: true after the finish-treatment button, false
     * after the make-recipe button.
     */
    private boolean isCloseQuestion;

    /**
     * Replaced by the medical record returned from getMrDetail (or by the previous record when one
     * is forced), then passed to RecipeTpDetailActivity for the MAKE and SUPPLEMENT_ILL_HISTORY
     * modes.
     */
    private RecipeTp mRecipeTp;

    /**
     * Current maximum message count from the detail response; it is used as the starting amount of
     * the modify-total dialog.
     */
    private int mTotalNum;

    /**
     * Set only by finishTreatmentSuccess; once it is true, every back press broadcasts event
     * 65285.
     */
    private boolean isFinish;

    private OpPwdPresenter mOpPwdPresenter;

    /**
     * Null until the first detail response; the inquiry data, inquiry history and give-count
     * actions read the patient name and link flow from it, so they assume the detail has loaded.
     */
    private VisitDetailRespEntity.PatientInfoBean mPatientInfo;

    /**
     * Path from the detail response; the more-function click joins it to the app base URL.
     */
    private String mMoreFunctionUrl;

    /**
     * The most recent item menu popup; onBackPressed dismisses it while the panel is open.
     */
    private PopupWindow popupWindow;

    ///////////////////////////////////////////////////////////////////////////
    // 跳转
    ///////////////////////////////////////////////////////////////////////////

    public static void launch(Context context, @Tag int tag, String patientLinkFlow, String questionFlow) {
        // Packs the tag, question flow and patient link flow into extras under the KEY_ constants
        // that initData reads back.
        Intent intent = new Intent(context, VisitDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAG, tag);
        bundle.putString(KEY_QUESTION_FLOW, questionFlow);
        bundle.putString(KEY_PATIENT_LINK_FLOW, patientLinkFlow);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public VisitContract.Presenter initPresenter() {
        return new VisitPresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_visit_detail;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match showSelectPhotoDialog: 65281 is the gallery pick and 65282 is the
        // camera shot. Each result is compressed to a file path under the given size limit before
        // upload.
        if (resultCode == RESULT_OK) {
            if (requestCode == 65281) {
                mCompressorFile = mPhotoManager
                        .getCompressorGalleryFilePathWithMaxSize(VisitDetailActivity.this, data.getData(), 5242880);
            }
            if (requestCode == 65282) {
                mCompressorFile = mPhotoManager
                        .getCompressorFilePathWithMaxSize(VisitDetailActivity.this, mPhotoManager
                                .getCameraFilePath(), 5242880);
            }
            // An empty path means no usable image was produced, so the upload is skipped and the
            // user is told.
            if (StringUtils.isEmpty(mCompressorFile)) {
                toast("获取图片出错");
                return;
            }

            // The compressed file is sent as a multipart part named Img; uploadImgSuccess then
            // posts the answer and shows the image locally.
            MultipartBody.Part part = UploadWrapper.uploadFilePart(
                    "Img",
                    mCompressorFile);

            mUpLoadImgPresenter.uploadImg(mDocFlow, "", "question", part);
        }
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        // Code 65297 carries a ChatTpSelectEvent from the template picker, and 1044499 only asks
        // for a reload. Other codes are ignored.
        switch (event.getCode()) {
            case 65297:
                ChatTpSelectEvent chatTpSelectEvent = (ChatTpSelectEvent) event.getData();
                // Template text is applied only if the answer dialog is still open; the tv_chat_tp
                // click opens that dialog together with the picker so it is normally present.
                if (mBottomDialog != null) {
                    etContent.setText(chatTpSelectEvent.getContent());
                    // Moves the cursor to the end of the inserted template so typing continues
                    // after it.
                    etContent.setSelection(etContent.getText().length());
                }
                break;
            case 1044499:
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        // Placeholder title; getVisitDetailSuccess replaces it with the patient name, sex and age.
        tvTitle.setText("复诊详情");

        mPanelBoss = (AirPanel.Boss) findViewById(R.id.all_wrap);

        swip.setColorSchemeResources(R.color.colorPrimary);

        mAdapter = new VisitDetailDataAdapter(this);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);

        // Reusing the adapter's player lets audio preview and in-list playback share one player,
        // which cancelPlayer and the dialogs stop.
        mMediaPlayerHolder = mAdapter.getMediaPlayerHolder();

        // Binds the input bar views to the recorder; a finished recording opens the send preview
        // dialog with the file and its length.
        AudioController.build(this)
                .bindAudioStatusListener(new AudioController.OnAudioStatusListener() {
                            @Override
                            public void onFinish(File audioFile, long audioLength) {
                                showSendAudioDialog(audioFile, audioLength);
                            }

                            @Override
                            public void cancelPlayer() {
                                mMediaPlayerHolder.stop();
                            }
                        })
                .bindTvAudio(tvAudioText)
                .bindTvSendMsg(tvSendMsg)
                .bindIvAudioKeyboard(ivBtnAudioKeyboard)
                .create();
    }

    @Override
    public void initData() {
        // Account data is read first because the avatar and every request below need the doctor
        // flow and info.
        mDocFlow = AccountManager.getInstance().getDocFlow(this);
        mDocInfo = AccountManager.getInstance().getUserInfo(this);
        mOpPwdPresenter = new OpPwdPresenter(this);

        Bundle bundle = getIntent().getExtras();
        mTag = bundle.getInt(KEY_TAG);
        mPatientLinkFlow = bundle.getString(KEY_PATIENT_LINK_FLOW);
        mQuestionFlow = bundle.getString(KEY_QUESTION_FLOW);

        // Falls back to the male placeholder when the sex id equals Man and to the other
        // placeholder otherwise.
        ImageLoadUtils.loadRoundImage(this,
                mDocInfo.getDoctorImgUrl(),
                ivDocAvatar,
                TextUtils.equals(mDocInfo.getDoctorSexId(), "Man") ?
                        R.mipmap.img_doctor_m :
                        R.mipmap.img_doctor_w);

        // The first page loads before the photo manager and upload presenter exist; those are only
        // used by later user actions.
        refresh();

        // Camera and compressed files are kept in a cache_photo folder on external storage.
        mPhotoManager = new PhotoManager(new File(Environment.getExternalStorageDirectory(), "cache_photo"));
        mUpLoadImgPresenter = new UpLoadImgPresenter(this);

        // Routing keys embed the question flow, for example Q1 gives question.Q1.doc for chat and
        // auditRecipe.Q1.doc for audits; messages on either arrive in receiveMessage.
        RabbitMQManager.getInstance().receiveRoutingKeyMessage(String.format("question.%s.doc", mQuestionFlow), MQ_TAG_CHAT, this);
        RabbitMQManager.getInstance().receiveRoutingKeyMessage("auditRecipe." + mQuestionFlow + ".doc", MQ_TAG_AUDIT, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the PhotoManager state in the bundle; onRestoreInstanceState reads it back so a
        // recreated activity can still handle the camera result.
        PhotoManager.onSaveInstanceState(mPhotoManager, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        PhotoManager.onRestoreInstanceState(mPhotoManager, savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // A pull-down fetches the next page rather than reloading page 1; the 280 ms post lets the
        // spinner appear before the request starts.
        swip.setRefreshing(true);
        MyApplication.getMyAppHandler().postDelayed(() -> loadMore(), 280);

    }

    @Override
    public void initListener() {
        swip.setOnRefreshListener(this);
        // The swipe gesture starts only when rv cannot scroll further up (direction -1), so normal
        // upward scrolling in the list is not taken as a pull.
        swip.setOnChildScrollUpCallback((parent, child) -> rv.canScrollVertically(-1));

        mPanelBoss.setup(this);
        mPanelBoss.setOnStateChangedListener(this);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a fast upward scroll closes the open panel: dy of -30 closes it, while -20
                // leaves it open.
                if (dy < -28 && mPanelBoss.isOpen()) {
                    mPanelBoss.closePanel();
                }
            }
        });

        mAdapter.setOnEventListener(new VisitDetailDataAdapter.OnEventListener() {
            @Override
            public void showRecipeQrCode() {
                // Reads the register flow from the last detail response, so this needs a completed
                // load.
                RecipeQrActivity.launch(VisitDetailActivity.this, mVisitDetailData.getRegisterFlow());
            }
        });
        mAdapter.setOnAdviceRecipeOperateListener(new VisitDetailDataAdapter.OnAdviceRecipeOperateListener() {
            @Override
            public void onRecipeRevoke(AdviceRecipe adviceRecipe) {
                // Non-cancelable confirmation; only the positive button sends the revoke, which
                // revokeOneRecipeSuccess then follows with a reload.
                new AlertDialog.Builder(VisitDetailActivity.this)
                        .setCancelable(false)
                        .setTitle(ResUtils.getText(R.string.str_tip))
                        .setMessage("确定作废当前处方？")
                        .setNegativeButton(ResUtils.getText(R.string.str_cancel), null)
                        .setPositiveButton(ResUtils.getText(R.string.str_confirm), (dialog, which) -> {
                            mPresenter.revokeOneRecipe(mDocFlow, adviceRecipe.getAdviceRecipeFlow());
                        })
                        .show();
            }

            @Override
            public void onRecipeModify(AdviceRecipe adviceRecipe) {
                // Modification goes through the password check first; judgeHasOpPasswordSuccess
                // then opens the modify screen with this recipe flow.
                mOpPwdPresenter.judgeHasOpPassword(mDocFlow, RecipeTpDetailActivity.MODIFY_RECIPE, adviceRecipe.getAdviceRecipeFlow());
            }
        });
        // Each click builds a new bubble popup with a withdraw action, placed above the item or
        // below it depending on where the item sits relative to rv.
        mAdapter.setOnItemClickListener((view, pos, id) -> {
            LogUtils.d(TAG, "onItemClick: t " + view.getTop() + " b " + view.getBottom());
            //获取点击item在屏幕上得位置
            int[] mLocation = new int[2];
            // Window coordinates are used so they can be compared with rv's own window position
            // and passed to showAtLocation.
            view.getLocationInWindow(mLocation);
            //点击显示弹窗

            popupWindow = new PopupWindow(this);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            //设置背景透明
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

            int[] rvLocation = new int[2];
            rv.getLocationInWindow(rvLocation);

            LogUtils.d(TAG, "onItemClick: " + mLocation[1] + " " + rvLocation[1]);
            BubbleLinearLayout bubbleLinearLayout;
            // An item whose top lies below rv's top gets the default layout placed above it; an
            // item scrolled past rv's top gets the top_arrow layout placed below it. For example,
            // item y 300 and rv y 200 selects the default layout.
            if (mLocation[1] > rvLocation[1]){
                bubbleLinearLayout = (BubbleLinearLayout) View.inflate(this, R.layout.view_visit_chat_menu, null);
            } else {
                bubbleLinearLayout = (BubbleLinearLayout) View.inflate(this, R.layout.view_visit_chat_menu_top_arrow, null);
            }
            TextView tvWithdraw = bubbleLinearLayout.findViewById(R.id.tv_withdraw);
            tvWithdraw.setOnClickListener(v -> {
                RecallQuestionDetailReqParam recallQuestionDetailReqParam = new RecallQuestionDetailReqParam();
                recallQuestionDetailReqParam.setDoctorFlow(mDocFlow);
                recallQuestionDetailReqParam.setQuestionFlow(mQuestionFlow);
                // The row at pos is cast to DetailListBean to get its detail flow;
                // recallMsgSuccess then broadcasts and reloads.
                recallQuestionDetailReqParam.setQuestionDetailFlow(((VisitDetailRespEntity.DetailListBean) mAdapter.getDataList().get(pos)).getQuestionDetailFlow());
                mPresenter.recallMsg(recallQuestionDetailReqParam);
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            });
            //取控件宽度
            bubbleLinearLayout.measure(0, 0);
            int width = bubbleLinearLayout.getMeasuredWidth();
            int height = bubbleLinearLayout.getMeasuredHeight();
            //设置弹窗内容
            popupWindow.setContentView(bubbleLinearLayout);
            // pY holds the x offset that centres the bubble on the item: item x 100, width 400 and
            // bubble width 200 give 100 + (400 - 200) / 2 = 200.
            int pY = mLocation[0] + (view.getWidth() - width) / 2;
            // pY1 puts the bubble's bottom at the item's top, and pY2 puts its top at the item's
            // bottom.
            int pY1 = mLocation[1] - height;
            int pY2 = mLocation[1] + view.getHeight();
            if (mLocation[1] > rvLocation[1]){
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, pY, pY1);
            } else {
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, pY, pY2);
            }
        });
    }

    @Override
    public void refresh() {
        swip.setRefreshing(true);
        // Page 1 with size 10 and tag 65281, which getVisitListSuccess reads as replace the list;
        // this tag is separate from the gallery request code of the same value.
        mPageIndex = 1;
        mPresenter.getVisitDetail(mDocFlow, mQuestionFlow, mPageIndex, 10, 65281);
    }

    @Override
    public void loadMore() {
        mPageIndex++;
        // Tag 65282 makes getVisitListSuccess append the page instead of replacing the list.
        mPresenter.getVisitDetail(mDocFlow, mQuestionFlow, mPageIndex, 10, 65282);

    }

    @Override
    public void loadMoreComplete() {
        // Stops the spinner started by both refresh and onRefresh; the null check skips it when
        // the layout is not bound.
        if (swip != null) {
            swip.setRefreshing(false);
        }
    }

    @Override
    public void getVisitDetailSuccess(VisitDetailRespEntity visitDetailData) {
        mVisitDetailData = visitDetailData;
        mTotalNum = visitDetailData.getTotalNum();
        mPatientInfo = visitDetailData.getPatientInfo();
        mMoreFunctionUrl = visitDetailData.getMoreFunctionUrl();

        // A patient link flow passed to launch takes precedence; the response value fills it only
        // when the extra was empty.
        if (StringUtils.isEmpty(mPatientLinkFlow)) {
            mPatientLinkFlow = mPatientInfo.getPatientLinkFlow();
        }

        // Builds a title such as A (M,30岁): the name, then sex and age in parentheses, with the
        // styling calls applied through SpanStringUtils.
        SpannableStringBuilder builder = SpanStringUtils.getBuilder("")
                .append(this, StringUtils.strSafe(mPatientInfo.getPatientName()))
                .append(this, " (" + StringUtils.strSafe(mPatientInfo.getPatientSexName())
                        + "," + StringUtils.strSafe(mPatientInfo.getPatientAge()) + "岁)")
                .setProportion(0.92f)
                .setForegroundColor(ResUtils.getColor(R.color.color_mid_font))
                .create(this);
        tvTitle.setText(builder);

        if (StringUtils.isNotEmpty(visitDetailData.getRemind())) {
            tvTip.setVisibility(View.VISIBLE);
            // The remind text is parsed as HTML; the tip stays hidden when the text is empty.
            tvTip.setText(Html.fromHtml(visitDetailData.getRemind()));
        } else {
            tvTip.setVisibility(View.GONE);
        }


        // Only the exact value Y enables replying; any other value, including null, hides both the
        // input bar and the top operation row.
        if (TextUtils.equals(StringUtils.strSafe(visitDetailData.getAllowAnswer()), "Y")) {
            llSendMsg.setVisibility(View.VISIBLE);
            mLlTopOperation.setVisibility(View.VISIBLE);
        } else {
            llSendMsg.setVisibility(View.GONE);
            mLlTopOperation.setVisibility(View.GONE);
        }
        if (TextUtils.equals(StringUtils.strSafe(visitDetailData.getCanGive()), "Y")) {
            tvGiveAskTime.setVisibility(View.VISIBLE);
        } else {
            tvGiveAskTime.setVisibility(View.GONE);
        }
        // A history count of 0 hides the badge instead of showing 0.
        if (visitDetailData.getHistoryQuestionNum() == 0) {
            mTvHistoryNum.setVisibility(View.GONE);
        } else {
            mTvHistoryNum.setVisibility(View.VISIBLE);
            mTvHistoryNum.setText(String.valueOf(visitDetailData.getHistoryQuestionNum()));
        }
        if (visitDetailData.getIsShowMoreFunction() == 1) {
            mTvMoreFunction.setVisibility(View.VISIBLE);
        } else {
            mTvMoreFunction.setVisibility(View.GONE);
        }

        // This local only affects the three buttons below; the isFinish field is left unchanged
        // here.
        boolean isFinish = "Closed".equals(visitDetailData.getStatusId());
        mTvFinishTreatment.setEnabled(!isFinish);
        mTvTotalNum.setEnabled(!isFinish);
        mTvPlatformEnd.setEnabled(!isFinish);

        mAdapter.setShowRecipeQr(visitDetailData.isShowQrCode());

        // The row is shown if either flag is Y, and then each child follows its own flag:
        // canSummary Y with dailyMrFlag N shows the row with only the summary entry.
        if (StringUtils.equals("Y", StringUtils.strSafe(visitDetailData.getCanSummary()))
                || StringUtils.equals("Y", StringUtils.strSafe(mPatientInfo.getDailyMrFlag()))) {
            mLlSummaryAndGraphicDiary.setVisibility(View.VISIBLE);
            if (StringUtils.equals("Y", StringUtils.strSafe(visitDetailData.getCanSummary()))) {
                tvSummary.setVisibility(View.VISIBLE);
            } else {
                tvSummary.setVisibility(View.GONE);
            }
            if (StringUtils.equals("Y", StringUtils.strSafe(mPatientInfo.getDailyMrFlag()))) {
                tvGraphicDiary.setVisibility(View.VISIBLE);
            } else {
                tvGraphicDiary.setVisibility(View.GONE);
            }
        } else {
            mLlSummaryAndGraphicDiary.setVisibility(View.GONE);
        }
    }

    @Override
    public void getVisitListSuccess(List<VisitDetailRespEntity.DetailListBean> detail, int tag) {
        switch (tag) {
            case 65281:
                mAdapter.setDataList(detail);
                // A position above 0 from the adapter is scrolled to; 0 or a negative value is
                // treated as no target and the list jumps to the bottom.
                int i = mAdapter.getCurrentPosition();
                LogUtils.i("定位到：" + i);
                if (i > 0) {
                    scrollToPosition(i);
                } else {
                    scrollToBottom();
                }
                break;
            case 65282:
                mAdapter.addData(detail);
                // 加载更多后列表上移
                rv.smoothScrollBy(0, -280);
                break;
            default:
                break;
        }
    }

    /**
     * 完成本次问答成功
     */
    @Override
    public void finishTreatmentSuccess(boolean isClose) {
        // The success toast and the 65285 broadcast always happen. The action buttons and tip are
        // disabled only when isClose is false, so after a platform close they keep their state
        // until the next reload.
        isFinish = true;
        toast(isClose ? "平台关闭成功！" : "本次问诊已结束");
        EventBusUtils.sendEvent(new BaseEvent<>(65285));

        // 禁用操作按钮
        if (!isClose) {
            mTvFinishTreatment.setEnabled(false);
            mTvTotalNum.setEnabled(false);
            mTvPlatformEnd.setEnabled(false);
            tvTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishTreatmentFailNeedSupplementIllHistory(int illHistoryStatus, String illHistoryTip) {
        // The server requires a completed medical history first, so this starts the password check
        // that leads to the supplement screen.
        mOpPwdPresenter.judgeHasOpPassword(mDocFlow, RecipeTpDetailActivity.SUPPLEMENT_ILL_HISTORY, "");
    }

    @Override
    public void revokeOneRecipeSuccess() {
        // Tells other screens that a recipe changed, then reloads this thread.
        EventBusUtils.sendEvent(new BaseEvent<Object>(1044505));
        refresh();
    }

    @Override
    public void recallMsgSuccess() {
        EventBusUtils.sendEvent(new BaseEvent<>(65285));
        refresh();
    }

    /**
     * 修改最大咨询数 成功
     */
    @Override
    public void modQuestionNumSuccess() {
        // Closing the dialog and panel before reloading makes the new total appear in a fresh
        // detail response.
        toast("您已修改成功");
        if (mTotalNumDialog != null) {
            mTotalNumDialog.dismiss();
        }
        if (mPanelBoss.isOpen()) {
            mPanelBoss.closePanel();
        }
        refresh();
    }

    @Override
    public void giveQuestionNumSuccess() {
        // The dialog is dismissed only here, on success, so a failed request leaves it open for
        // another try.
        toast("赠送成功");
        if (mTotalNumDialog != null) {
            mTotalNumDialog.dismiss();
        }
        refresh();
    }

    @Override
    public void uploadImgSuccess(UploadImgRespEntity respEntity) {
        // The answer carries only the server image name returned by the upload; the text content
        // is not set.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(respEntity.getImgName());

        SubmitAnswerReqParam submitAnswerReqParam = new SubmitAnswerReqParam();
        submitAnswerReqParam.setDoctorFlow(mDocFlow);
        submitAnswerReqParam.setImgNames(arrayList);
        submitAnswerReqParam.setQuestionFlow(mQuestionFlow);
        mPresenter.submitAnswer(submitAnswerReqParam);

        // The local compressed file is appended right away so the image appears without waiting
        // for the next reload.
        mAdapter.sendImg(mCompressorFile);
        mPanelBoss.closePanel();
        scrollToBottom();
    }

    /**
     * 判断是否已设置开方密码
     */
    @Override
    public void judgeHasOpPasswordSuccess(int type, boolean hasOpPassword, boolean needOpPassword, int opFunCode, String adviceRecipeFlow) {
        // The flow is blocked only when a password is required and none is set; in every other
        // case it dispatches by opFunCode, and an unknown code does nothing.
        if (!hasOpPassword && needOpPassword) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("为保障您的账户安全。请到“个人中心”-“安全中心”，设置开方密码后再开方！")
                    .setNegativeButton("暂不开方", null)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RecipePwdSettingActivity.start(VisitDetailActivity.this, true);
                        }
                    })
                    .show();
        } else {
            switch (opFunCode) {
                case RecipeTpDetailActivity.MAKE:
                    // MAKE passes the record fetched by getMrDetail, while MODIFY_RECIPE passes
                    // the recipe flow instead of a record.
                    RecipeTpDetailActivity.launch(this, RecipeTpDetailActivity.MAKE, null, mPatientLinkFlow, mQuestionFlow, mRecipeTp, null, needOpPassword, type);
                    break;
                case RecipeTpDetailActivity.MODIFY_RECIPE:
                    RecipeTpDetailActivity.launch(this, RecipeTpDetailActivity.MODIFY_RECIPE, null, mPatientLinkFlow, mQuestionFlow, null, adviceRecipeFlow, needOpPassword, type);
                    break;
                case RecipeTpDetailActivity.SUPPLEMENT_ILL_HISTORY:
                    RecipeTpDetailActivity.launch(this, RecipeTpDetailActivity.SUPPLEMENT_ILL_HISTORY, null, mPatientLinkFlow, mQuestionFlow, mRecipeTp, null, needOpPassword, type);
                    break;
            }

        }
    }

    /**
     * Dispatches clicks by view id for the title bar, input bar, panel and top operation views.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.ibtn_plus:
                // With the panel open, the plus button only hides the keyboard; otherwise it opens
                // the panel.
                if (mPanelBoss.isOpen()) {
                    KeyboardUtils.hideKeyboard(llSendMsg);
                } else {
                    mPanelBoss.openPanel();
                }
                break;
            case R.id.tv_send_msg:
                showAnswerDialog(null);
                break;
            case R.id.tv_send_img:
                showSelectPhotoDialog();
                break;
            case R.id.tv_graphic_diary:
                GraphicDiaryListActivity.launch(this, mPatientLinkFlow);
                break;
            case R.id.tv_chat_tp:
                // Opens the template picker and an empty answer dialog together so the 65297 event
                // has an open dialog to fill.
                ChatTpActivity.launch(this, 2);
                showAnswerDialog("");
                if (mPanelBoss.isOpen()) {
                    mPanelBoss.closePanel();
                }
                break;
            case R.id.tv_make_recipe:
                // Both recipe and finish actions fetch the medical record first; this flag tells
                // getMrDetailSuccess which one started the request.
                isCloseQuestion = false;
                mRecipeTp = new RecipeTp();
                mPresenter.getMrDetail(mDocFlow, mQuestionFlow);
                break;
            case R.id.tv_finish_treatment:
                isCloseQuestion = true;
                mRecipeTp = new RecipeTp();
                mPresenter.getMrDetail(mDocFlow, mQuestionFlow);
                break;
            case R.id.tv_give_ask_time:
                showGiveQuestionNumDialog();
                break;
            case R.id.tv_total_num:
                showModifyTotalNumDialog();
                break;
            case R.id.ibtn_right:
                WebViewActivity.launch(this, "https://www.wenjuan.com/s/mAJNvqf/#");
                break;
            case R.id.tv_inquiry_data:
                // Both patient screens need mPatientInfo, so they work only after a detail
                // response has arrived.
                PatientMrListActivity.launch(this, mPatientLinkFlow, mPatientInfo.getPatientName(), mDocFlow);
                break;
            case R.id.tv_inquiry_history:
                PatientInquiryRecordActivity.launch(this, mPatientLinkFlow, mPatientInfo.getPatientName());
                break;
            case R.id.tv_more_function:
                // Builds base URL plus path plus query, for example B + /x gives
                // B/x?doctorFlow=D&questionFlow=Q.
                WebViewActivity.launch(this, MyApplication.getBaseUrl() + mMoreFunctionUrl + "?doctorFlow=" + mDocFlow + "&questionFlow=" + mQuestionFlow);
                break;
            case R.id.tv_platform_end:
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(ResUtils.getText(R.string.str_tip))
                        .setMessage("您确定平台方式关闭此次服务？")
                        .setNegativeButton(ResUtils.getText(R.string.str_cancel), null)
                        .setPositiveButton(ResUtils.getText(R.string.str_confirm), (dialog, which) -> {
                            // The third argument Y marks a platform close, unlike the two-argument
                            // request in showDocCloseAlert.
                            mPresenter.finishTreatment(new FinishTreatmentReqParam(mDocFlow, mQuestionFlow, "Y"));
                        })
                        .show();
                break;
            case R.id.tv_summary:
                SummaryListActivity.launch(this, mQuestionFlow);
                break;
            default:
                break;
        }
    }

    @Override
    public void getMrDetailSuccess(GetMrDetailRespEntity getMrDetailRespEntity) {
        // Examples: finishing with no record and forceMr Y uses the previous record and asks for a
        // supplement; finishing with a record, or with forceMr not Y, asks for a plain close;
        // making a recipe goes to the password check.
        mRecipeTp = getMrDetailRespEntity.getMr();
        String forceMr = getMrDetailRespEntity.getForceMr();

        if (isCloseQuestion) {
            if (mRecipeTp == null && StringUtils.equals("Y", forceMr)) {
                mRecipeTp = getMrDetailRespEntity.getPreMr();
                showSupplementIllHistoryAlert();
            } else {
                showDocCloseAlert();
            }
        } else {
            mOpPwdPresenter.judgeHasOpPassword(mDocFlow, RecipeTpDetailActivity.MAKE, "");
        }
    }

    /**
     * Non-cancelable alert; continuing goes through the password check in SUPPLEMENT_ILL_HISTORY
     * mode with the preMr stored in mRecipeTp.
     */
    private void showSupplementIllHistoryAlert() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(ResUtils.getText(R.string.str_tip))
                .setMessage("须完善病历后才可结束本次问诊")
                .setNegativeButton(ResUtils.getText(R.string.str_cancel), null)
                .setPositiveButton(ResUtils.getText(R.string.str_go_supplement), (dialog, which) -> {
                    mOpPwdPresenter.judgeHasOpPassword(mDocFlow, RecipeTpDetailActivity.SUPPLEMENT_ILL_HISTORY, "");
                })
                .show();
    }

    /**
     * Sends the normal finish request; finishTreatmentSuccess or
     * finishTreatmentFailNeedSupplementIllHistory handles the reply.
     */
    private void showDocCloseAlert() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(ResUtils.getText(R.string.str_tip))
                .setMessage("确定结束本次问诊？")
                .setNegativeButton(ResUtils.getText(R.string.str_cancel), null)
                .setPositiveButton(ResUtils.getText(R.string.str_confirm), (dialog, which) -> {
                    mPresenter.finishTreatment(new FinishTreatmentReqParam(mDocFlow, mQuestionFlow));
                })
                .show();
    }

    /**
     * The callbacks below are required by the implemented contracts; this screen does nothing on
     * them.
     */
    @Override
    public void closeDensityFreeSuccess() {

    }

    @Override
    public void getDensityFreeSuccess(GetDensityFreeRespEntity getDensityFreeRespEntity) {

    }

    @Override
    public void getOpPasswordSmsSuccess(int timeout) {

    }

    @Override
    public void saveOpPasswordSuccess() {

    }

    @Override
    public void verifyOpPasswordSuccess(boolean isValid, int opFunCode) {

    }

    @Override
    public void revokeRecipeSuccess() {

    }

    /**
     * A failed upload adds nothing to the list, because sendImg runs only in uploadImgSuccess.
     */
    @Override
    public void uploadImgError() {

    }

    private void showAnswerDialog(String content) {
        // Each call inflates a new view and replaces etContent and mBottomDialog, so the fields
        // always point at the latest dialog.
        View view = View.inflate(this, R.layout.view_dialog_visit_answer, null);
        etContent = view.findViewById(R.id.et_content);
        setTextSize(etContent);
        ImageButton ibtnCancel = view.findViewById(R.id.ibtn_dialog_cancel);
        ImageButton ibtnConfirm = view.findViewById(R.id.ibtn_send);
        TextView mTvCount = view.findViewById(R.id.tv_count);
        mBottomDialog = new BottomDialog(this, view);
        // Back presses and outside touches do not close the dialog; only the cancel and send
        // buttons do, and both clear mBottomDialog.
        mBottomDialog.setmIsCancelable(false);
        mBottomDialog.setmIsCanceledOnTouchOutside(false);
        mBottomDialog.show();

        if (StringUtils.isNotEmpty(content)) {
            etContent.setText(content);
        }
        // Keeps the soft keyboard shown while the dialog is open.
        mBottomDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mTvCount.setText(String.valueOf(500));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the text at 500 characters: pasting 520 removes the last 20 and the counter
                // shows 0. The delete fires this watcher once more, when the length is already
                // 500.
                if (s.length() > 500) {
                    s.delete(500, s.length());
                }
                int num = 500 - s.length();
                mTvCount.setText(String.valueOf(num));
            }
        });

        ibtnCancel.setOnClickListener(view1 -> {
            mBottomDialog.dismiss();
            mBottomDialog = null;
        });

        ibtnConfirm.setOnClickListener(view1 -> {
            // Blank input is rejected with a toast and the dialog stays open.
            if (StringUtils.isEmpty(StringUtils.getEditText(etContent))) {
                toast(ResUtils.getText(R.string.str_input_notnull));
                return;
            }

            scrollToBottom();

            // The text is added locally before the request is sent, so it shows at once whether or
            // not the request succeeds.
            mAdapter.sendText(StringUtils.getEditText(etContent));

            SubmitAnswerReqParam submitAnswerReqParam = new SubmitAnswerReqParam();
            submitAnswerReqParam.setDoctorFlow(mDocFlow);
            submitAnswerReqParam.setDetailContent(StringUtils.getEditText(etContent));
            submitAnswerReqParam.setQuestionFlow(mQuestionFlow);
            mPresenter.submitAnswer(submitAnswerReqParam);

            mBottomDialog.dismiss();
            // Clearing the field stops receiveEvent from writing into the closed dialog.
            mBottomDialog = null;
        });

        ibtnCancel.setOnClickListener((View v) -> {
            mBottomDialog.dismiss();
            mBottomDialog = null;
        });
    }

    /**
     * Edit text of the latest answer dialog; receiveEvent writes template text into it.
     */
    private EditText etContent;

    @Override
    public void receiveMessage(String msg, int tag) {
        LogUtils.d(TAG, "receiveMessage: " + msg + " " + tag);
        // The message may arrive on a background thread, so the reload is posted to the UI thread
        // and skipped once the activity is finishing or destroyed.
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            refresh();
        });
    }

    @Override
    public void requestHideSoftKeyboard() {
        KeyboardUtils.hideKeyboard(llSendMsg);
    }

    @Override
    public void onPanelStateChanged(boolean isOpen) {
        if (isOpen) {
            // Opening the panel or the keyboard shrinks the list, so the last message is kept in
            // view.
            scrollToBottom();
        }
    }

    @Override
    public void onSoftKeyboardStateChanged(boolean shown) {
        if (shown) {
            scrollToBottom();
        }
    }

    private void scrollToBottom() {
        // With 15 rows this scrolls to position 14; an empty list is skipped, since size - 1 would
        // be -1.
        if (CollectionUtils.isNotEmpty(mAdapter.getDataList())) {
            rv.autoScrollToPosition(mAdapter.getDataList().size() - 1);
        }
    }

    private void scrollToPosition(int pos) {
        LogUtils.i("定位到第" + pos);
        // Posted with an 80 ms delay so the scroll runs after setDataList has posted its change.
        rv.postDelayed(() -> rv.scrollToPosition(pos), 80);
    }

    /**
     * 拍照或从相册选取
     */
    private void showSelectPhotoDialog() {
        View view = View.inflate(this, R.layout.view_dialog_select_photo, null);
        TextView tvTakePhoto = view.findViewById(R.id.tv_take_photo);
        TextView tvGallery = view.findViewById(R.id.tv_gallery);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        AlertDialog alertDialog = builder.show();


        // Each choice first requests its permission. For the camera, the dialog is dismissed in
        // finally, even when creating the photo file throws IOException.
        tvTakePhoto.setOnClickListener(v -> {
            requestUploadPhotoByTakePhotoPermission((permissions, type) -> {
                try {
                    Intent intent = mPhotoManager.getTakePhotoIntent();
                    startActivityForResult(intent, 65282);
                } catch (IOException e) {
                    toast("获取照片文件异常");
                    e.printStackTrace();
                } finally {
                    alertDialog.dismiss();
                }
            });
        });
        tvGallery.setOnClickListener(v -> {
            requestUploadPhotoByGalleryPermission((permissions, type) -> {
                Intent intent = mPhotoManager.getSystemGalleryIntent();
                // The result returns to onActivityResult under 65281, the gallery branch.
                startActivityForResult(intent, 65281);
                alertDialog.dismiss();
            });
        });
    }

    private void showModifyTotalNumDialog() {
        View contentView = View.inflate(this, R.layout.view_dialog_service_setting, null);
        TextView tvDialogTitle = contentView.findViewById(R.id.tv_dialog_title);
        TextView btnDialogConfirm = contentView.findViewById(R.id.btn_dialog_confirm);
        ImageButton ibtnDialogCancel = contentView.findViewById(R.id.ibtn_dialog_cancel);
        AmountView viewAmount = contentView.findViewById(R.id.view_amount);
        EditText etMoney = contentView.findViewById(R.id.et_money);

        tvDialogTitle.setText("设置患者单次复诊信息条数");
        etMoney.setVisibility(View.GONE);
        viewAmount.setVisibility(View.VISIBLE);
        // 设置最大咨询数
        viewAmount.setmAmount(mTotalNum);

        mTotalNumDialog = new BottomDialog(this, contentView);
        mTotalNumDialog.show();

        btnDialogConfirm.setOnClickListener((View view) -> {
            int maxQntAmt = viewAmount.getmAmount();
            ModQuestionNumReqParam modQuestionNumReqParam = new ModQuestionNumReqParam(mDocFlow, mQuestionFlow, maxQntAmt);
            mPresenter.modQuestionNum(modQuestionNumReqParam);

        });
        ibtnDialogCancel.setOnClickListener((View view) -> {
            if (mTotalNumDialog != null) {
                mTotalNumDialog.dismiss();
            }
        });
    }

    private void showGiveQuestionNumDialog() {
        View contentView = View.inflate(this, R.layout.view_dialog_service_setting, null);
        TextView tvDialogTitle = contentView.findViewById(R.id.tv_dialog_title);
        TextView btnDialogConfirm = contentView.findViewById(R.id.btn_dialog_confirm);
        ImageButton ibtnDialogCancel = contentView.findViewById(R.id.ibtn_dialog_cancel);
        AmountView viewAmount = contentView.findViewById(R.id.view_amount);
        EditText etMoney = contentView.findViewById(R.id.et_money);

        tvDialogTitle.setText("赠送条数");
        etMoney.setVisibility(View.GONE);
        viewAmount.setVisibility(View.VISIBLE);
        // 默认赠送条数
        viewAmount.setmAmount(3);

        mTotalNumDialog = new BottomDialog(this, contentView);
        mTotalNumDialog.show();

        btnDialogConfirm.setOnClickListener((View view) -> {
            int giveAmt = viewAmount.getmAmount();
            VisitQuestionGiveReqParam visitQuestionGiveReqParam = new VisitQuestionGiveReqParam("", mDocFlow,
                    mPatientInfo.getPatientLinkFlow(), "", mQuestionFlow, giveAmt, "Current");
            mPresenter.giveQuestionNum(visitQuestionGiveReqParam);
        });
        ibtnDialogCancel.setOnClickListener((View view) -> {
            if (mTotalNumDialog != null) {
                mTotalNumDialog.dismiss();
            }
        });
    }

    /**
     * 显示 发送音频 Dialog
     *
     * @param audioFile   录音
     * @param audioLength 录音时间
     */
    private void showSendAudioDialog(File audioFile, long audioLength) {
        View view = View.inflate(this, R.layout.view_dialog_audio_send, null);
        LinearLayout llBtnLis = view.findViewById(R.id.ll_btn_lis);
        LinearLayout llBtnSend = view.findViewById(R.id.ll_btn_send);
        LinearLayout llBtnCancel = view.findViewById(R.id.ll_btn_cancel);
        mIvAudioPlayStatus = view.findViewById(R.id.iv_audio_play_status);

        // Loads the file before the listeners are set so the listen button can play it right away.
        mMediaPlayerHolder.loadMedia(audioFile.getPath());


        llBtnLis.setOnClickListener(v -> {
            if (!mMediaPlayerHolder.isPlaying()) {
                mMediaPlayerHolder.play();
            } else {
                mMediaPlayerHolder.pause();
            }
        });
        llBtnSend.setOnClickListener(v -> {
            // Playback stops before the upload, and the dialog closes without waiting for the
            // result.
            mMediaPlayerHolder.stop();
            // 发送音频
            mPresenter.uploadAudio(audioFile, audioLength, mDocFlow, mPatientLinkFlow, mQuestionFlow);
            mSendAudioDialog.dismiss();
        });
        llBtnCancel.setOnClickListener(v -> {
            mSendAudioDialog.dismiss();
            // Cancelling discards the recording through FileUtils.deleteAudio.
            FileUtils.deleteAudio();
        });
        // The dialog is created after the click lambdas are set; those lambdas read
        // mSendAudioDialog only when clicked, when it is already set.
        mSendAudioDialog = new CommonAnimDialog(this, view);
        mSendAudioDialog.show();
        // On any dismiss, the listener is detached and playback stops, so the shared player no
        // longer updates this dialog's icon.
        mSendAudioDialog.setOnDismissListener(dialog -> {
            mMediaPlayerHolder.setPlaybackInfoListener(null);
            mMediaPlayerHolder.stop();
        });
        mMediaPlayerHolder.setPlaybackInfoListener(new PlaybackInfoListener() {
            @Override
            public void onDurationChanged(int duration) {

            }

            @Override
            public void onPositionChanged(int position, int durationTotal) {

            }

            @Override
            public void onStateChanged(int state) {
                // State 0 shows the play icon and any other state shows the stop icon.
                if (state != 0) {
                    mIvAudioPlayStatus.setImageResource(R.mipmap.ic_audio_stop);
                } else {
                    mIvAudioPlayStatus.setImageResource(R.mipmap.ic_audio_player);
                }
            }

            @Override
            public void onPlaybackCompleted() {
                mIvAudioPlayStatus.setImageResource(R.mipmap.ic_audio_player);

            }

            @Override
            public void onPrepared() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Runs on every back press after a finish, including presses that only close the panel.
        if (isFinish) {
            EventBusUtils.sendEvent(new BaseEvent<>(65285));
        }

        // While the panel is open, back closes it (and any item popup) instead of leaving the
        // screen.
        if (mPanelBoss.isOpen()) {
            // 关闭面板
            if(popupWindow != null && popupWindow.isShowing()){
                popupWindow.dismiss();
            }

            mPanelBoss.closePanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the RabbitMQManager singleton that serves both subscriptions made in initData,
        // then releases the adapter's player when it exists.
        RabbitMQManager.getInstance().close();
        if (mAdapter.getMediaPlayerHolder() != null) {
            mAdapter.getMediaPlayerHolder().release();
        }
    }
}
