/*
 * Shows one consultation to a doctor: a header with patient details and complaint fields, the
 * message list, and controls to reply with text, pictures, templates or a voice recording, to
 * recall a message and to close the consultation. initData reads the "questionFlow" extra and the
 * doctor's account, then refresh asks the presenter for the detail, which answers through
 * getQuestionDetailSuccess (header and toolbar state) and getQuestionListSuccess (messages). The
 * reply dialog owns the image state (mUpLoadImgNameLists, mPhotoNineAdapter, mRvAddPic), so it
 * must be opened before a camera or gallery result or an upload callback can use them. Event code
 * 65284 triggers a reload when its bizFlow matches this consultation, and the same code is posted
 * after a close or a recall.
 */
package com.galnelor.doc.ui.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.PhotoNineAdapter;
import com.galnelor.doc.adapter.QuestionDataAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.base.retrofit.UploadWrapper;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.event.ChatTpSelectEvent;
import com.galnelor.doc.entity.event.PushEvent;
import com.galnelor.doc.entity.request.CloseQuestionReqParam;
import com.galnelor.doc.entity.request.RecallQuestionDetailReqParam;
import com.galnelor.doc.entity.request.SubmitAnswerReqParam;
import com.galnelor.doc.entity.response.Doctor;
import com.galnelor.doc.entity.response.Question;
import com.galnelor.doc.entity.response.QuestionDetailRespEntity;
import com.galnelor.doc.entity.response.UploadImgRespEntity;
import com.galnelor.doc.interfaces.contract.QuestionContract;
import com.galnelor.doc.interfaces.contract.UpLoadImgContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.manager.FullyGridLayoutManager;
import com.galnelor.doc.manager.PhotoManager;
import com.galnelor.doc.presenter.QuestionPresenter;
import com.galnelor.doc.presenter.UpLoadImgPresenter;
import com.galnelor.doc.ui.common.WebViewActivity;
import com.galnelor.doc.ui.graphicdiary.GraphicDiaryListActivity;
import com.galnelor.doc.ui.my.ChatTpActivity;
import com.galnelor.doc.ui.patient.PatientInquiryRecordActivity;
import com.galnelor.doc.ui.patient.PatientMrListActivity;
import com.galnelor.doc.ui.summary.SummaryListActivity;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.FileUtils;
import com.galnelor.doc.util.ImageLoadUtils;
import com.galnelor.doc.util.LogUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.SpanStringUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.mediaplayer.MediaPlayerHolder;
import com.galnelor.doc.util.mediaplayer.PlaybackInfoListener;
import com.galnelor.doc.widget.BottomDialog;
import com.galnelor.doc.widget.CommonAnimDialog;
import com.galnelor.doc.widget.SpaceItemDecoration;
import com.galnelor.doc.widget.StateLinearLayout;
import com.galnelor.doc.widget.airpanel.AudioController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class QuestionDetailActivity extends BaseMvpActivity<QuestionContract.Presenter> implements QuestionContract.View, SwipeRefreshLayout.OnRefreshListener, StateLinearLayout.onErrorRefreshListener, LuRecyclerView.LScrollListener, UpLoadImgContract.View {

    private static final String TAG = "TAG" + QuestionDetailActivity.class.getSimpleName();
    StateLinearLayout sll;
    LuRecyclerView lurv;
    SwipeRefreshLayout swipRefresh;
    private QuestionDataAdapter mDataAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Id of the consultation, read from the intent in initData; it is sent with every request and
     * compared with the bizFlow of push events.
     */
    private String mQuestionFlow;
    /**
     * Id of the logged-in doctor from AccountManager; it goes with every request and image upload.
     */
    private String mDocFlow;
    private Doctor mDocInfo;
    TextView tvTitle;
    private View llHeader;
    /**
     * Built in getQuestionDetailSuccess and reused by onScrolled as the toolbar title, so it stays
     * null until the detail has loaded.
     */
    private SpannableStringBuilder mPatientInfoSpan;
    private ImageView ivAvatar;
    private TextView tvPatientInfo;
    private TextView tvTopic1;
    private TextView tvTopic2;
    private TextView tvTopic3;
    private TextView tvTopic4;
    private TextView tvTopic5;
    LinearLayoutCompat llAnswer;
    TextView tvSendMsg;
    ImageView ivBtnAudioKeyboard;
    ImageButton ibtnRight;
    TextView tvTip;
    private QuestionDetailRespEntity.PatientInfo mPatient;
    private PhotoManager mPhotoManager;
    private EditText mEtContent;
    /**
     * Server-side names of uploaded images, recreated each time the reply dialog opens; the delete
     * handler removes entries by the same index as the photo adapter, so names are expected in the
     * order the photos were added.
     */
    private ArrayList<String> mUpLoadImgNameLists;
    private UpLoadImgPresenter mUpLoadImgPresenter;
    private BottomDialog mAnswerBottomDialog;
    private PhotoNineAdapter mPhotoNineAdapter;
    private RecyclerView mRvAddPic;
    /**
     * Recreated each time the photo picker opens, so it holds only the photo picked in that round
     * before it is appended to the adapter.
     */
    private ArrayList<String> mPhotoLists;
    private String mCompressorFile;
    private ImageView mIvAudioPlayStatus;
    private CommonAnimDialog mSendAudioDialog;
    LinearLayout mLlSummaryAndGraphicDiary;
    TextView tvGraphicDiary;
    TextView tvSummary;
    TextView tvAudioText;
    TextView mTvHistoryNum;
    LinearLayout mLlTopOperation;
    ImageView ivDocAvatar;
    /**
     * The list adapter's own player, so previewing a recording and playing audio messages in the
     * list share one instance.
     */
    private MediaPlayerHolder mMediaPlayerHolder;

    @Override
    public QuestionContract.Presenter initPresenter() {
        return new QuestionPresenter(this);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        // Codes are compared as plain numbers; 65284 is the same code this class posts after a
        // close or a recall.
        int code = event.getCode();
        switch (code) {
            case 65284:
                // The payload is checked before the cast because this code also arrives as a
                // BaseEvent with no data, as sent from closeQuestionSuccess and recallMsgSuccess;
                // such events are ignored here.
                if (!(event.getData() instanceof PushEvent)) {
                    break;
                }
                PushEvent pushEvent = ((PushEvent) event.getData());
                LogUtils.d(TAG, "receiveEvent: EVENT_QUESTION_CHANGE " + pushEvent.getBizFlow());
                // Only a push for this consultation reloads the page; pushes for other
                // consultations are dropped.
                if (TextUtils.equals(pushEvent.getBizFlow(), mQuestionFlow)) {
                    refresh();
                }
                break;
            case 65297:
                // Appends the template text to whatever is already typed rather than replacing it;
                // mEtContent is only set once showAnswerDialog has run.
                ChatTpSelectEvent data = (ChatTpSelectEvent) event.getData();
                mEtContent.setText(StringUtils.getEditText(mEtContent) + data.getContent());
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; mCompressorFile keeps its last value if the request code
        // matches neither branch.
        if (resultCode == RESULT_OK) {
            if (requestCode == 65281) {
                // Gallery pick (request 65281, started in showSelectPhotoDialog): the returned Uri
                // is compressed, with the max-size argument 5242880, which is 5 × 1024 × 1024.
                mCompressorFile = mPhotoManager.getCompressorGalleryFilePathWithMaxSize(this, data.getData(), 5242880);
            }
            if (requestCode == 65282) {
                // Camera shot (request 65282): the photo is read from the path PhotoManager chose
                // when it built the capture intent, with the same max-size argument.
                mCompressorFile = mPhotoManager.getCompressorFilePathWithMaxSize(this, mPhotoManager.getCameraFilePath(), 5242880);
            }

            // An empty path means compression failed; nothing is shown or uploaded.
            if (StringUtils.isEmpty(mCompressorFile)) {
                toast("获取图片出错");
                return;
            }

            mRvAddPic.setVisibility(View.VISIBLE);
            // mPhotoLists only holds this round's picture, so addAll appends just the new picture
            // to the adapter.
            mPhotoLists.add(mCompressorFile);
            //adapter刷新
            mPhotoNineAdapter.addAll(mPhotoLists);
            //上传网络
            MultipartBody.Part imgPart = UploadWrapper.uploadFilePart("Img", mCompressorFile);
            // The picture is uploaded at once; uploadImgSuccess stores the returned name, and
            // uploadImgError drops the last adapter item.
            mUpLoadImgPresenter.uploadImg(mDocFlow, "", "question", imgPart);

        }
    }

    @Override
    public void initView() {
        tvTitle.setText("图文咨询");
        swipRefresh.setColorSchemeResources(R.color.colorPrimary);
        mDataAdapter = new QuestionDataAdapter(QuestionDetailActivity.this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mDataAdapter);
        lurv.setLayoutManager(new LinearLayoutManager(this));
        // Adds 25 units of bottom spacing per item; the first three arguments are zero.
        lurv.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 25));
        lurv.setHasFixedSize(true);
        // Footer removed and load-more disabled because the whole message list arrives in one
        // response.
        mLuRecyclerViewAdapter.removeFooterView();
        lurv.setAdapter(mLuRecyclerViewAdapter);
        lurv.setLoadMoreEnabled(false);
        // The header is inflated against the content view so its layout parameters resolve, but
        // not attached; addHeaderView attaches it to the list.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_head_question_detail, (ViewGroup) this.findViewById(android.R.id.content), false);
        llHeader = headerView.findViewById(R.id.ll_header);
        ivAvatar = (ImageView) headerView.findViewById(R.id.iv_avatar);
        tvPatientInfo = (TextView) headerView.findViewById(R.id.tv_patient_info);
        tvTopic1 = (TextView) headerView.findViewById(R.id.tv_topic1);
        tvTopic2 = (TextView) headerView.findViewById(R.id.tv_topic2);
        tvTopic3 = (TextView) headerView.findViewById(R.id.tv_topic3);
        tvTopic4 = (TextView) headerView.findViewById(R.id.tv_topic4);
        tvTopic5 = (TextView) headerView.findViewById(R.id.tv_topic5);
        // The header sits before the data rows in the wrapped adapter.
        mLuRecyclerViewAdapter.addHeaderView(headerView);
        // Camera and compressed files go to a "cache_photo" folder in external storage.
        mPhotoManager = new PhotoManager(new File(Environment.getExternalStorageDirectory(), "cache_photo"));

        //获取mediaplayer
        mMediaPlayerHolder = mDataAdapter.getMediaPlayerHolder();
        // Recording UI is bound to the toolbar views; a finished recording opens
        // showSendAudioDialog, and cancelling stops the shared player.
        AudioController.build(this)
                .bindAudioStatusListener(new AudioController.OnAudioStatusListener() {

                    @Override
                    public void onFinish(File mAudioFile, long time) {
                        showSendAudioDialog(mAudioFile, time);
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
        // Throws if the activity was started without extras, so every launcher must pass
        // "questionFlow".
        mQuestionFlow = getIntent().getExtras().getString("questionFlow");
        mDocFlow = AccountManager.getInstance().getDocFlow(this);
        // The stored profile supplies the doctor's avatar URL and sex, which picks the fallback
        // image.
        mDocInfo = AccountManager.getInstance().getUserInfo(this);
        mUpLoadImgPresenter = new UpLoadImgPresenter(this);
        //加载医生自己的头像
        ImageLoadUtils.loadRoundImage(this, mDocInfo.getDoctorImgUrl(), ivDocAvatar, TextUtils.equals(mDocInfo.getDoctorSexId(), "Man") ? R.mipmap.img_doctor_m : R.mipmap.img_doctor_w);
        // First load; the same path runs on pull-to-refresh, error retry and matching push events.
        refresh();
    }

    @Override
    public void initListener() {
        swipRefresh.setOnRefreshListener(this);
        sll.setonErrorRefreshListener(this);
        lurv.setLScrollListener(this);
        // Only type 1 clicks are handled; they recall the clicked message.
        mDataAdapter.setOnItemClickListener((view, position, type) -> {
            if (type == 1) {
                RecallQuestionDetailReqParam param = new RecallQuestionDetailReqParam();
                param.setDoctorFlow(mDocFlow);
                param.setQuestionFlow(mQuestionFlow);
                // Position 0 is skipped and the data index is position - 1, so the listener's
                // positions are read as one ahead of the data list.
                if (position > 0) {
                    param.setQuestionDetailFlow(((Question) mDataAdapter.getDataList().get(position - 1)).getQuestionDetailFlow());
                    mPresenter.recallMsg(param);
                }

            }
        });

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // PhotoManager state is written to the bundle so the path given to the camera can be read
        // back in onRestoreInstanceState, which runs before onActivityResult delivers the shot.
        super.onSaveInstanceState(outState);
        //处理拍照数据
        PhotoManager.onSaveInstanceState(mPhotoManager, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        //处理拍照数据
        PhotoManager.onRestoreInstanceState(mPhotoManager, savedInstanceState);

    }

    @Override
    public void refresh() {
        LogUtils.d(TAG, "refresh: ");
        // Every reload goes through onRefresh, whatever started it.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        //此代码仅重新请求网络获取数据
        lurv.setRefreshing(true);
        // Both spinners are shown first; the request itself is posted 320 ms later on the
        // application handler.
        swipRefresh.setRefreshing(true);
        MyApplication.getMyAppHandler().postDelayed(() -> mPresenter.getQuestionDetail(mDocFlow, mQuestionFlow), 320);
    }

    @Override
    public void refreshComplete() {
        // Null-checked because this may be called after the view has gone.
        if (swipRefresh != null) {
            swipRefresh.setRefreshing(false);
        }
    }

    @Override
    public void getQuestionDetailSuccess(QuestionDetailRespEntity questionDetailRespEntity) {
        // mPatient stays null until this first success, and the onClick branches for history,
        // records and diary depend on it.
        mPatient = questionDetailRespEntity.getPatientInfo();
        QuestionDetailRespEntity.Zs zs = questionDetailRespEntity.getZs();
        // The header is shown only once there is data to fill it.
        llHeader.setVisibility(View.VISIBLE);
        //顶部提示语
        if (StringUtils.isNotEmpty(questionDetailRespEntity.getRemind())) {
            tvTip.setVisibility(View.VISIBLE);
            // The reminder text is rendered as HTML.
            tvTip.setText(Html.fromHtml(questionDetailRespEntity.getRemind()));
        } else {
            tvTip.setVisibility(View.GONE);
        }

        //患者信息
        mPatientInfoSpan = SpanStringUtils.getBuilder("")
                .append(this, StringUtils.strSafe(mPatient.getPatientName()))
                .append(this, " (" + StringUtils.strSafe(mPatient.getPatientSexName()) + "," + StringUtils.strSafe(mPatient.getPatientAge()) + "岁)").setProportion((float) 0.92)
                .setForegroundColor(ResUtils.getColor(R.color.color_mid_font))
                .create(this);
        // Span reads name then "(sex,age岁)", the bracket part scaled to 0.92 and drawn in the mid
        // font colour; each value passes through strSafe.
        tvPatientInfo.setText(mPatientInfoSpan);
        ImageLoadUtils.loadRoundImage(QuestionDetailActivity.this, mPatient.getPatientImgUrl(), ivAvatar, TextUtils.equals(mPatient.getPatientSexId(), "Man") ? R.mipmap.img_user_man : R.mipmap.img_user_woman);
        // Each of the five complaint rows is shown only when its field is non-empty and is
        // rendered as a label followed by the value in the mid font colour; an empty field hides
        // its row.
        if (StringUtils.isNotEmpty(zs.getSymptom())) {
            tvTopic1.setVisibility(View.VISIBLE);
            SpannableStringBuilder topicSpan = SpanStringUtils.getBuilder("")
                    .append(this, "症状：")
                    .append(this, zs.getSymptom())
                    .setForegroundColor(ResUtils.getColor(R.color.color_mid_font))
                    .create(this);
            tvTopic1.setText(topicSpan);
        } else {
            tvTopic1.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(zs.getDuration())) {
            tvTopic2.setVisibility(View.VISIBLE);
            SpannableStringBuilder topicSpan = SpanStringUtils.getBuilder("")
                    .append(this, "时间：")
                    .append(this, zs.getDuration())
                    .setForegroundColor(ResUtils.getColor(R.color.color_mid_font))
                    .create(this);
            tvTopic2.setText(topicSpan);
        } else {
            tvTopic2.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(zs.getPastMedicalHistory())) {
            tvTopic3.setVisibility(View.VISIBLE);
            SpannableStringBuilder topicSpan = SpanStringUtils.getBuilder("")
                    .append(this, "既往史：")
                    .append(this, zs.getPastMedicalHistory())
                    .setForegroundColor(ResUtils.getColor(R.color.color_mid_font))
                    .create(this);
            tvTopic3.setText(topicSpan);
        } else {
            tvTopic3.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(zs.getAllergicHistory())) {
            tvTopic4.setVisibility(View.VISIBLE);
            SpannableStringBuilder topicSpan = SpanStringUtils.getBuilder("")
                    .append(this, "过敏史：")
                    .append(this, zs.getAllergicHistory())
                    .setForegroundColor(ResUtils.getColor(R.color.color_mid_font))
                    .create(this);
            tvTopic4.setText(topicSpan);
        } else {
            tvTopic4.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(zs.getHospitalAndMedHistory())) {
            tvTopic5.setVisibility(View.VISIBLE);
            SpannableStringBuilder topicSpan = SpanStringUtils.getBuilder("")
                    .append(this, "就医用药说明：")
                    .append(this, zs.getHospitalAndMedHistory())
                    .setForegroundColor(ResUtils.getColor(R.color.color_mid_font))
                    .create(this);
            tvTopic5.setText(topicSpan);
        } else {
            tvTopic5.setVisibility(View.GONE);
        }

        //为Y时显示,可回复，否则隐藏,不可回复
        if (TextUtils.equals(StringUtils.strSafe(questionDetailRespEntity.getAllowAnswer()), "Y")) {
            llAnswer.setVisibility(View.VISIBLE);
            mLlTopOperation.setVisibility(View.VISIBLE);
        } else {
            llAnswer.setVisibility(View.GONE);
            mLlTopOperation.setVisibility(View.GONE);
        }

        //历史咨询单条数
        if (questionDetailRespEntity.getHistoryQuestionNum() == 0) {
            // A zero count hides the badge; otherwise it shows the number, for example 3 shows
            // "3".
            mTvHistoryNum.setVisibility(View.GONE);
        } else {
            mTvHistoryNum.setVisibility(View.VISIBLE);
            mTvHistoryNum.setText(String.valueOf(questionDetailRespEntity.getHistoryQuestionNum()));
        }

        //获取智能小结、图文随访状态
        if (StringUtils.equals("Y", StringUtils.strSafe(questionDetailRespEntity.getCanSummary()))
                || StringUtils.equals("Y", StringUtils.strSafe(mPatient.getDailyMrFlag()))) {
            // The container shows when either flag is "Y", and each entry follows its own flag:
            // canSummary "Y" with dailyMrFlag "N" shows the summary link and hides the diary link.
            mLlSummaryAndGraphicDiary.setVisibility(View.VISIBLE);
            if (StringUtils.equals("Y", StringUtils.strSafe(questionDetailRespEntity.getCanSummary()))) {
                tvSummary.setVisibility(View.VISIBLE);
            } else {
                tvSummary.setVisibility(View.GONE);
            }
            if (StringUtils.equals("Y", StringUtils.strSafe(mPatient.getDailyMrFlag()))) {
                tvGraphicDiary.setVisibility(View.VISIBLE);
            } else {
                tvGraphicDiary.setVisibility(View.GONE);
            }

        } else {
            mLlSummaryAndGraphicDiary.setVisibility(View.GONE);
        }


    }

    @Override
    public void getQuestionListSuccess(List<Question> questionList) {
        // The list is replaced wholesale, then no-more is set because there is no paging.
        mDataAdapter.setDataList(questionList);
        lurv.refreshComplete(questionList.size());
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        lurv.setNoMore(true);
    }

    @Override
    public void closeQuestionSuccess() {
        //刷新主页、结束本页
        EventBusUtils.sendEvent(new BaseEvent<>(65284));
        // Posts the event that reloads other screens, then closes this page.
        finish();
    }

    @Override
    public void recallMsgSuccess() {
        //刷新主页
        EventBusUtils.sendEvent(new BaseEvent<>(65284));
        // Posts the same event as closing, then reloads this page so the recalled message
        // disappears.
        onRefresh();
    }

    /**
     * Dispatches by view id; the history, records and diary branches read mPatient, so they need
     * the detail to have loaded.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_right:
                // Opens a fixed web page in WebViewActivity.
                WebViewActivity.launch(this, "https://www.wenjuan.com/s/mAJNvqf/#");
                break;
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_inquiry_history:
                PatientInquiryRecordActivity.launch(this, mPatient.getPatientLinkFlow(), mPatient.getPatientName());
                break;
            case R.id.tv_inquiry_data:
                PatientMrListActivity.launch(this, mPatient.getPatientLinkFlow(), mPatient.getPatientName(), mDocFlow);
                break;
            case R.id.tv_send_msg:
                showAnswerDialog();
                break;
            case R.id.tv_finish_treatment:
                // Closing needs confirmation; only the positive button sends closeQuestion, whose
                // success posts the reload event and finishes.
                new AlertDialog.Builder(this).setTitle("提示").setMessage("是否确定结束本次咨询？").setNegativeButton("取消",
                        null).setPositiveButton("确认", (dialog, which) -> {
                    CloseQuestionReqParam param = new CloseQuestionReqParam(mDocFlow, mQuestionFlow);
                    mPresenter.closeQuestion(param);
                }).show();
                break;
            case R.id.tv_summary:
                //智能小结跳转
                SummaryListActivity.launch(this, mQuestionFlow);
                break;
            case R.id.tv_graphic_diary:
                //图文随访
                GraphicDiaryListActivity.launch(this, mPatient.getPatientLinkFlow());
                break;
            default:
                break;

        }
    }

    /**
     * 回复
     */
    private void showAnswerDialog() {
        // A fresh list per dialog, so names from an earlier reply are never resent.
        mUpLoadImgNameLists = new ArrayList<>();
        View contentView = View.inflate(this, R.layout.view_dialog_question_answer, null);

        mEtContent = (EditText) contentView.findViewById(R.id.et_content);
        ImageButton btnCancel = (ImageButton) contentView.findViewById(R.id.ibtn_dialog_cancel);
        ImageButton btnSend = (ImageButton) contentView.findViewById(R.id.ibtn_send);
        TextView tvCount = (TextView) contentView.findViewById(R.id.tv_count);
        TextView tvAddPic = (TextView) contentView.findViewById(R.id.tv_add_pic);
        TextView tvAddTp = (TextView) contentView.findViewById(R.id.tv_add_tp);
        mRvAddPic = (RecyclerView) contentView.findViewById(R.id.rv);
        mAnswerBottomDialog = new BottomDialog(this, contentView);
        // The dialog can only be closed by its own buttons, not by back or an outside tap.
        mAnswerBottomDialog.setmIsCancelable(false);
        mAnswerBottomDialog.setmIsCanceledOnTouchOutside(false);
        mAnswerBottomDialog.show();

        // The counter starts at the 1000-character limit that afterTextChanged enforces.
        tvCount.setText(String.valueOf(1000));
        // The keyboard is asked to open with the dialog.
        mAnswerBottomDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Input past 1000 characters is cut: pasting 1005 characters leaves 1000 and the
                // counter shows 0; typing 12 shows 988.
                if (editable.length() > 1000) {
                    editable.delete(1000, editable.length());
                }
                int leftLength = 1000 - editable.length();
                tvCount.setText(String.valueOf(leftLength));
            }
        });

        //--------添加图片开始
        mPhotoNineAdapter = new PhotoNineAdapter(this);
        // Four columns, matching the four-picture limit below.
        mRvAddPic.setLayoutManager(new FullyGridLayoutManager(this, 4));//网格布局
        mRvAddPic.setHasFixedSize(true);
        mRvAddPic.setAdapter(mPhotoNineAdapter);

        //添加图片监听
        tvAddPic.setOnClickListener(view -> {
            // The limit counts pictures in the adapter, including ones still uploading.
            if (mPhotoNineAdapter.getDataList().size() >= 4) {
                toast("最多添加4张图片");
                return;
            }
            //选择照片
            showSelectPhotoDialog();
        });
        //添加模板
        tvAddTp.setOnClickListener(view -> {
            // Template text comes back as a ChatTpSelectEvent and is appended in receiveEvent
            // under code 65297.
            ChatTpActivity.launch(this, 2);
        });
        //删除图片监听
        mPhotoNineAdapter.setOnDeleteClickListener((view, position, type) -> {
            // The picture and the name at the same index are removed together; the size check
            // protects against a deleted picture whose upload has not returned yet.
            mPhotoNineAdapter.remove(position);
            mPhotoNineAdapter.notifyDataSetChanged();
            if (CollectionUtils.isNotEmpty(mUpLoadImgNameLists) && position < mUpLoadImgNameLists.size()) {
                mUpLoadImgNameLists.remove(position);
            }
            // The grid hides once the last picture is removed.
            if (mPhotoNineAdapter.getDataList().size() == 0) {
                mRvAddPic.setVisibility(View.GONE);
            }
        });
        //--------添加图片结束

        //取消
        btnCancel.setOnClickListener(view -> {
            mAnswerBottomDialog.dismiss();
        });

        //发送
        btnSend.setOnClickListener(view -> {
            // A reply needs text or at least one uploaded image name; a picture whose upload has
            // not returned does not count.
            if (StringUtils.isEmpty(StringUtils.getEditText(mEtContent))
                    && CollectionUtils.isEmpty(mUpLoadImgNameLists)) {
                toast(ResUtils.getText(R.string.str_input_notnull));
                return;
            }

            SubmitAnswerReqParam param = new SubmitAnswerReqParam();
            param.setDoctorFlow(mDocFlow);
            param.setDetailContent(StringUtils.getEditText(mEtContent));
            param.setQuestionFlow(mQuestionFlow);
            // Only names already returned by the server are sent, not local file paths.
            param.setImgNames(mUpLoadImgNameLists);
            //提交
            mPresenter.submitAnswer(param);
            // The dialog closes as soon as the request is sent, without waiting for its result.
            mAnswerBottomDialog.dismiss();
        });

        //dismiss
        btnCancel.setOnClickListener(view -> mAnswerBottomDialog.dismiss());
    }

    /**
     * 选择照片
     */
    private void showSelectPhotoDialog() {
        // Reset here so onActivityResult adds only the picture picked in this round.
        mPhotoLists = new ArrayList<>();
        View view = View.inflate(QuestionDetailActivity.this, R.layout.view_dialog_select_photo, null);
        TextView tvTakePhoto = (TextView) view.findViewById(R.id.tv_take_photo);
        TextView tvGallery = (TextView) view.findViewById(R.id.tv_gallery);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        AlertDialog dialog = builder.show();

        //拍照
        tvTakePhoto.setOnClickListener((v) -> {
            // The camera starts after the permission callback; the finally block closes the picker
            // even if PhotoManager fails to create the photo file.
            requestUploadPhotoByTakePhotoPermission((result, errorTip) -> {
                try {
                    // Request code 65282 is the one onActivityResult treats as a camera shot.
                    startActivityForResult(mPhotoManager.getTakePhotoIntent(), 65282);
                } catch (IOException e) {
                    toast("获取照片文件异常");
                    e.printStackTrace();
                } finally {
                    dialog.dismiss();
                }
            });
        });

        //从相册选取
        tvGallery.setOnClickListener((v) -> {
            requestUploadPhotoByGalleryPermission((result, errorTip) -> {
                // Request code 65281 is the one onActivityResult treats as a gallery pick.
                startActivityForResult(mPhotoManager.getSystemGalleryIntent(), 65281);
                dialog.dismiss();
            });

        });
    }

    /**
     * 发送语音对话框
     */
    private void showSendAudioDialog(File file, long time) {

        View view = View.inflate(QuestionDetailActivity.this, R.layout.view_dialog_audio_send, null);
        LinearLayout llBtnLis = (LinearLayout) view.findViewById(R.id.ll_btn_lis);
        LinearLayout llBtnSend = (LinearLayout) view.findViewById(R.id.ll_btn_send);
        LinearLayout llBtnCancel = (LinearLayout) view.findViewById(R.id.ll_btn_cancel);
        mIvAudioPlayStatus = (ImageView) view.findViewById(R.id.iv_audio_play_status);

        // The recording is loaded before the dialog opens so the preview button can play it at
        // once.
        mMediaPlayerHolder.loadMedia(file.getPath());
        //试听
        llBtnLis.setOnClickListener((v) -> {
            // One button toggles preview playback between play and pause.
            if (!mMediaPlayerHolder.isPlaying()) {
                mMediaPlayerHolder.play();
            } else {
                mMediaPlayerHolder.pause();
            }
        });
        //发送
        llBtnSend.setOnClickListener((v) -> {
            // Preview is stopped before the file is handed to the presenter for upload.
            mMediaPlayerHolder.stop();
            mPresenter.uploadAudio(file, time, mDocFlow, mQuestionFlow);
            mSendAudioDialog.dismiss();
        });

        //取消
        llBtnCancel.setOnClickListener((v) -> {
            // Cancelling discards the recording via FileUtils.deleteAudio.
            mSendAudioDialog.dismiss();
            //删除语音文件
            FileUtils.deleteAudio();
        });

        mSendAudioDialog = new CommonAnimDialog(QuestionDetailActivity.this, view);
        mSendAudioDialog.show();
        // Any dismissal detaches this dialog's listener and stops the shared player, so the list
        // adapter gets it back idle.
        mSendAudioDialog.setOnDismissListener(dialog -> {
            mMediaPlayerHolder.setPlaybackInfoListener(null);
            mMediaPlayerHolder.stop();
        });

        //设置播放监听
        mMediaPlayerHolder.setPlaybackInfoListener(new PlaybackInfoListener() {
            @Override
            public void onDurationChanged(int duration) {

            }

            @Override
            public void onPositionChanged(int position, int total) {

            }

            @Override
            public void onStateChanged(int state) {
                // State 0 shows the play icon, any other state the stop icon.
                if (state == 0) {
                    mIvAudioPlayStatus.setImageResource(R.mipmap.ic_audio_player);
                } else {
                    mIvAudioPlayStatus.setImageResource(R.mipmap.ic_audio_stop);
                }
            }

            @Override
            public void onPlaybackCompleted() {
                // Completion resets the icon to stop.
                mIvAudioPlayStatus.setImageResource(R.mipmap.ic_audio_stop);
            }

            @Override
            public void onPrepared() {

            }
        });
    }

    @Override
    public void onErrorRefresh() {
        // Retry from the error page reloads like pull-to-refresh.
        refresh();
    }

    //状态控制
    @Override
    public void showEmptyPage() {
        // The page-state callbacks only switch the StateLinearLayout between its empty, loading,
        // success, error and no-network views.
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
    public void onScrollUp() {
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {
        // The gap between 80 and 280 leaves the title unchanged, so the title does not flicker
        // near one threshold: 300 shows the patient span, 150 keeps it, 60 restores the default
        // title.
        if (distanceY > 280) {
            tvTitle.setText(mPatientInfoSpan);
        } else if (distanceY < 80) {
            tvTitle.setText("图文咨询");
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    @Override
    public int getLayoutId() {
        // The layout supplies the toolbar, list, answer bar and state container that the
        // unassigned view fields point to.
        return R.layout.activity_question_detail;
    }


    @Override
    public void uploadImgSuccess(UploadImgRespEntity uploadImgRespEntity) {
        // Names are appended in the order uploads succeed.
        mUpLoadImgNameLists.add(uploadImgRespEntity.getImgName());
    }

    @Override
    public void uploadImgError() {
        // The failed picture is assumed to be the last one added, so the newest adapter item is
        // removed.
        mPhotoNineAdapter.remove(mPhotoNineAdapter.getDataList().size() - 1);
        mPhotoNineAdapter.notifyDataSetChanged();
    }
}
