/*
 * Renders the message timeline of a visit in a RecyclerView: getItemViewType maps each
 * DetailListBean's detail type, sender type and recall status to one of eight row kinds,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. Audio rows share
 * one MediaPlayerHolder and the mPlayPosition field, so starting one row's audio stops whatever
 * the shared player was playing. Older pages are prepended through addData, while sendText,
 * sendImg and sendAudio append locally built doctor messages at the end. Clicks leave the adapter
 * through OnItemClickListener, OnAdviceRecipeOperateListener and OnEventListener, which the owner
 * sets after construction.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.api.ApiService;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.AdviceRecipe;
import com.galnelor.doc.entity.response.AudioInfo;
import com.galnelor.doc.entity.response.PhotoUrlModel;
import com.galnelor.doc.entity.response.UrlInfo;
import com.galnelor.doc.entity.response.VisitDetailRespEntity;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.manager.FullyGridLayoutManager;
import com.galnelor.doc.ui.common.PhotoViewActivity;
import com.galnelor.doc.ui.common.WebViewActivity;
import com.galnelor.doc.ui.recipe.RecipeDetailActivity;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.DateUtils;
import com.galnelor.doc.util.ImageLoadUtils;
import com.galnelor.doc.util.LogUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.mediaplayer.MediaPlayerHolder;
import com.galnelor.doc.util.mediaplayer.PlaybackInfoListener;
import com.galnelor.doc.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VisitDetailDataAdapter extends BaseRecyclerViewAdapter<VisitDetailRespEntity.DetailListBean> {

    /**
     * Row kinds returned by getItemViewType; the values only need to be distinct, and anything
     * other than the seven explicitly handled kinds falls into onCreateViewHolder's default
     * branch, which builds the unknown row.
     */
    private static final int VIEW_TYPE_SEND = 0xFF01; //消息
    private static final int VIEW_TYPE_RECEIVE = 0xFF02; //消息
    private static final int VIEW_TYPE_RECIPE = 0xFF03; //处方单
    private static final int VIEW_TYPE_INQUIRY_INFO = 0xFF04; //问诊信息
    private static final int VIEW_TYPE_HINT = 0xFF05; //撤回消息
    private static final int VIEW_TYPE_SYS = 0xFF06; //系统消息
    private static final int VIEW_TYPE_UNKNOWN = 0xFF07; //未知类型
    private static final int VIEW_TYPE_TIP = 0xFF08; //系统Tip

    private OnAdviceRecipeOperateListener mOnAdviceRecipeOperateListener;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Timestamp threshold: onBindViewHolder shows a row's time only when DateUtils.TimeDiff
     * between this row and the previous one is greater than 60, so a difference of exactly 60
     * still hides it while 61 shows it.
     */
    private static final int TIMEDIFF = 60;

    /**
     * Read only inside onBindViewHolder, so after setShowRecipeQr the recipe rows must be rebound
     * before the QR button appears or disappears.
     */
    private boolean isShowRecipeQr;

    /**
     * One player shared by every audio row; getMediaPlayerHolder hands the same instance to the
     * owner.
     */
    MediaPlayerHolder mMediaPlayerHolder;
    /**
     * Position of the audio row whose media has been prepared, or -1 when none; set in onPrepared
     * and reset to -1 on the stopped state or on completion.
     */
    int mPlayPosition = -1;

    /**
     * Only the context is taken here; the inherited mDataList holds the rows, and all three
     * listeners stay null until their setters are called.
     */
    public VisitDetailDataAdapter(Context context) {
        mContext = context;
        mMediaPlayerHolder = new MediaPlayerHolder();
    }

    public void setShowRecipeQr(boolean showRecipeQr) {
        isShowRecipeQr = showRecipeQr;
    }

    public MediaPlayerHolder getMediaPlayerHolder() {
        return mMediaPlayerHolder;
    }

    public void setOnAdviceRecipeOperateListener(OnAdviceRecipeOperateListener onAdviceRecipeOperateListener) {
        mOnAdviceRecipeOperateListener = onAdviceRecipeOperateListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the QR button click on recipe rows and is called without a null check, so it must
     * be set before setShowRecipeQr(true) takes effect in a bind.
     */
    private OnEventListener mOnEventListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case VIEW_TYPE_SEND:
                viewHolder = new SendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_send, parent, false));
                break;
            case VIEW_TYPE_RECEIVE:
                viewHolder = new ReceiveViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_receive, parent, false));
                break;
            case VIEW_TYPE_RECIPE:
                viewHolder = new RecipeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_recipe, parent, false));
                break;
            case VIEW_TYPE_INQUIRY_INFO:
                viewHolder = new InquiryInfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_inquiry_info, parent, false));
                break;
            case VIEW_TYPE_HINT:
                viewHolder = new HintViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_hint, parent, false));
                break;
            case VIEW_TYPE_SYS:
                viewHolder = new SysMsgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_sys, parent, false));
                break;
            case VIEW_TYPE_TIP:
                viewHolder = new TipMsgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_tip, parent, false));
                break;
            default:
                viewHolder = new UnknownViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_unknown_type, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        VisitDetailRespEntity.DetailListBean detailListBean = mDataList.get(position);
        String senderType = StringUtils.strSafe(detailListBean.getSenderTypeId());
        String detailType = StringUtils.strSafe(detailListBean.getDetailTypeId());
        if ((TextUtils.equals(detailType, "TxtImg")) || (TextUtils.equals(detailType, "Audio")) || (TextUtils.equals(detailType, "Url"))) {
            if (StringUtils.equals(senderType, "Sys"))//系统内容
                return VIEW_TYPE_SYS;
            if ("Y".equals(detailListBean.getRecallStatus())) { // 是否被撤回
                return VIEW_TYPE_HINT;
            }
            if (TextUtils.equals(senderType, "Doc")) { //医生发送
                return VIEW_TYPE_SEND;
            } else if (StringUtils.equals(senderType, "Pat")) { // 患者
                return VIEW_TYPE_RECEIVE;
            } else if (StringUtils.equals(senderType, "Tip")) { // 系统Tip
                return VIEW_TYPE_TIP;
            } else {
                return VIEW_TYPE_UNKNOWN;
            }
        } else if (TextUtils.equals(detailType, "Advice")) {
            return VIEW_TYPE_RECIPE; //处方单
        } else if (StringUtils.equals(detailType, "Info")) {
            return VIEW_TYPE_INQUIRY_INFO; //问诊单信息
        } else {
            return VIEW_TYPE_UNKNOWN; // 未知
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final VisitDetailRespEntity.DetailListBean detailListBean = mDataList.get(position);
        String content = detailListBean.getDetailContent();
        List<PhotoUrlModel> photoUrlModelList = detailListBean.getPhotoUrlModelList();
        // The first row has no predecessor and always shows its time; for later rows both
        // datetimes are parsed with the same pattern and their gap decides.
        boolean isOverDisplayTime = true;
        if (position > 0) {
            VisitDetailRespEntity.DetailListBean lastListBean = mDataList.get(position - 1);
            long diff = DateUtils.TimeDiff(DateUtils.dateParse(detailListBean.getDetailDatetime(), "yyyy-MM-dd HH:mm:ss")
                    , DateUtils.dateParse(lastListBean.getDetailDatetime(), "yyyy-MM-dd HH:mm:ss"));

            // 是否在展示时间内
            isOverDisplayTime = diff > TIMEDIFF;
        }
        if (viewHolder instanceof UnknownViewHolder) {
            UnknownViewHolder holder = (UnknownViewHolder) viewHolder;
            // Unknown rows show fixed text and never show a timestamp.
            holder.mTvUnknown.setText("未知类型消息");
            setTextSize(holder.mTvUnknown, 12);

            showHistoryView(holder.tvHistoryView, detailListBean);
        } else if (viewHolder instanceof SysMsgViewHolder) {
            SysMsgViewHolder holder = (SysMsgViewHolder) viewHolder;
            setTextSize(holder.mTvSysMsg, 12);
            setTextSize(holder.mTvDateTime, 12);
            holder.mTvSysMsg.setText(detailListBean.getDetailContent());
            // Sys and hint rows toggle the date TextView itself, while send and receive rows hide
            // the surrounding llWrapTime container instead.
            if (isOverDisplayTime) {
                holder.mTvDateTime.setVisibility(View.VISIBLE);
                holder.mTvDateTime.setText(detailListBean.getDetailDatetime());
            } else {
                holder.mTvDateTime.setVisibility(View.GONE);
            }

            showHistoryView(holder.tvHistoryView, detailListBean);
        } else if (viewHolder instanceof HintViewHolder) {
            HintViewHolder holder = (HintViewHolder) viewHolder;
            // The hint text is fixed and ignores the detail content.
            holder.mTvHint.setText("您已撤回一条消息");

            setTextSize(holder.mTvHint, 12);
            setTextSize(holder.mTvDateTime, 12);
            if (isOverDisplayTime) {
                holder.mTvDateTime.setVisibility(View.VISIBLE);
                holder.mTvDateTime.setText(detailListBean.getDetailDatetime());
            } else {
                holder.mTvDateTime.setVisibility(View.GONE);
            }

            showHistoryView(holder.tvHistoryView, detailListBean);
        } else if (viewHolder instanceof SendViewHolder) {
            SendViewHolder holder = (SendViewHolder) viewHolder;

            // 字体大小设置
            setTextSize(holder.tvMsg, 15);
            setTextSize(holder.tvDateTime, 12);

            // The last argument picks the male doctor drawable only when the sex id is exactly
            // Man, and the female one for any other value, null included.
            ImageLoadUtils.loadRoundImage(mContext, detailListBean.getSenderHeadImg(), holder.ivAvatar,
                    TextUtils.equals(detailListBean.getSenderSexId(), "Man") ? R.mipmap.img_doctor_m : R.mipmap.img_doctor_w);

            String detailTypeId = detailListBean.getDetailTypeId();
            // A TxtImg detail with non-empty content is drawn as text, otherwise as the first
            // photo of photoUrlModelList; the audio block is hidden in both cases.
            if (StringUtils.equals(detailTypeId, "TxtImg")) {
                holder.llAudio.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(content)) {
                    holder.tvMsg.setVisibility(View.VISIBLE);
                    holder.ivImg.setVisibility(View.GONE);
                    // 文字
                    holder.tvMsg.setText(content);
                    holder.tvMsg.setTextColor(ResUtils.getColor(R.color.color_dark_font));
                    // Clears a long-click listener a recycled URL row may have left; text bubbles
                    // report recall through a plain click instead, passing type 1 and the holder's
                    // position at click time.
                    holder.tvMsg.setOnLongClickListener(null);
                    if ("Y".equals(detailListBean.getCanRecall())) {
                        holder.tvMsg.setOnClickListener(view -> {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(view, viewHolder.getAdapterPosition(), 1);
                            }
                        });
                    } else {
                        holder.tvMsg.setOnClickListener(null);
                    }
                } else {
                    holder.tvMsg.setVisibility(View.GONE);
                    holder.ivImg.setVisibility(View.VISIBLE);
                    if ("Y".equals(detailListBean.getCanRecall())) {
                        holder.ivImg.setOnLongClickListener(view -> {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(view, viewHolder.getAdapterPosition(), 1);
                            }
                            return true;
                        });
                    } else {
                        holder.ivImg.setOnLongClickListener(null);
                    }
                    // Only the first photo is previewed, but tapping it opens PhotoViewActivity at
                    // index 0 with the whole list.
                    if (CollectionUtils.isNotEmpty(photoUrlModelList)) {
                        PhotoUrlModel photoUrlModel = photoUrlModelList.get(0);
                        ImageLoadUtils.loadCoverImage(mContext, photoUrlModel.getSmallImgName(), holder.ivImg, R.color.color_bg_gray);
                        holder.ivImg.setOnClickListener(view -> PhotoViewActivity.launchPhotoUrlModel(mContext, 0, photoUrlModelList));
                    }
                }
            } else if (StringUtils.equals(detailTypeId, "Audio")) {
                holder.llAudio.setVisibility(View.VISIBLE);
                holder.tvMsg.setVisibility(View.GONE);
                holder.ivImg.setVisibility(View.GONE);

                ImageView ivPlayerAnim = holder.ivPlayerAnim;
                TextView tvPlayerTime = holder.tvPlayerTime;
                setTextSize(tvPlayerTime, 12);
                // Before playback the label shows the stored duration, so 12 is shown as 12
                // followed by a double quote.
                updateAudioTime(tvPlayerTime, detailListBean.getAudioInfo().getDuration());
                holder.llAudio.setOnClickListener(v -> {
                    LogUtils.d("position:" + position + "-mPlayPosition:" + mPlayPosition);
                    // Tapping the row recorded as playing only stops it; mPlayPosition goes back
                    // to -1 only when the player reports the stopped state or completion.
                    if (position == mPlayPosition) { //当前点击位置
                        mMediaPlayerHolder.stop();
                        return;
                    }
                    // Stopping first ends what the shared player was doing before this row's URL
                    // is loaded and its listener replaces the previous one.
                    mMediaPlayerHolder.stop();
                    initPlayAnim(ivPlayerAnim, true);
                    mMediaPlayerHolder.loadMedia(detailListBean.getAudioInfo().getUrl());
                    mMediaPlayerHolder.setPlaybackInfoListener(new PlaybackInfoListener() {
                        @Override
                        public void onDurationChanged(int duration) {
                        }

                        @Override
                        public void onPositionChanged(int duration, int position) {
                            LogUtils.d("onPositionChanged:" + position);
                            // Integer division turns the reported position into whole units for
                            // the label, so 4500 becomes 4.
                            updateAudioTime(tvPlayerTime, position / 1000);
                        }

                        @Override
                        public void onStateChanged(int state) {
                            // 6: playback stopped
                            if (state == 6) {
                                mPlayPosition = -1;
                                stopPlayAudioAnim(ivPlayerAnim);
                                updateAudioTime(tvPlayerTime, detailListBean.getAudioInfo().getDuration());
                            }
                        }

                        @Override
                        public void onPlaybackCompleted() {
                            // Completion clears the playing position and resets the animation to
                            // its first frame, then initPlayAnim reapplies the send animation
                            // background.
                            mPlayPosition = -1;
                            stopPlayAudioAnim(ivPlayerAnim);
                            initPlayAnim(ivPlayerAnim, true);
                        }

                        @Override
                        public void onPrepared() {
                            // Playback is recorded only once the media is prepared, so a second
                            // tap before that point does not match mPlayPosition and stops and
                            // reloads instead.
                            mPlayPosition = position;
                            playAudioAnim(ivPlayerAnim);
                            mMediaPlayerHolder.play();
                        }
                    });
                });
                // Audio, image and URL bubbles report recall by long click with type 1, and
                // returning true consumes the long press so no plain click follows it.
                if ("Y".equals(detailListBean.getCanRecall())) {
                    holder.llAudio.setOnLongClickListener(view -> {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, viewHolder.getAdapterPosition(), 1);
                        }
                        return true;
                    });
                } else {
                    holder.llAudio.setOnLongClickListener(null);
                }
            } else if (StringUtils.equals(detailTypeId, "Url")) {
                UrlInfo urlInfo = detailListBean.getUrlInfo();
                holder.llAudio.setVisibility(View.GONE);
                holder.tvMsg.setVisibility(View.VISIBLE);
                holder.ivImg.setVisibility(View.GONE);
                // URL messages use the primary color and always open urlInfo.getUrl() in
                // WebViewActivity, whether the bubble shows the URL itself or its title.
                holder.tvMsg.setTextColor(ResUtils.getColor(R.color.colorPrimary));
                if (urlInfo.isShowUrl()) {
                    holder.tvMsg.setText(urlInfo.getUrl());
                } else {
                    holder.tvMsg.setText(urlInfo.getUrlTitle());
                }
                holder.tvMsg.setOnClickListener(view -> WebViewActivity.launch(mContext, urlInfo.getUrl()));
                if ("Y".equals(detailListBean.getCanRecall())) {
                    holder.tvMsg.setOnLongClickListener(view -> {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, viewHolder.getAdapterPosition(), 1);
                        }
                        return true;
                    });
                } else {
                    holder.tvMsg.setOnLongClickListener(null);
                }
            }

            // Send rows hide the whole time container when the gap to the previous row is not over
            // the threshold.
            if (isOverDisplayTime) {
                holder.llWrapTime.setVisibility(View.VISIBLE);
                holder.tvDateTime.setText(detailListBean.getDetailDatetime());
            } else {
                holder.llWrapTime.setVisibility(View.GONE);
            }

            showHistoryView(holder.tvHistoryView, detailListBean);
        } else if (viewHolder instanceof ReceiveViewHolder) {

            ReceiveViewHolder holder = (ReceiveViewHolder) viewHolder;

            setTextSize(holder.tvMsg, 15);
            setTextSize(holder.tvDateTime, 12);

            ImageLoadUtils.loadRoundImage(mContext, detailListBean.getSenderHeadImg(), holder.ivAvatar,
                    TextUtils.equals(detailListBean.getSenderSexId(), "Man") ? R.mipmap.img_user_man : R.mipmap.img_user_woman);

            // The URL check comes before the content check, so a Url detail is shown as a link
            // even when it also carries content.
            if (StringUtils.equals(detailListBean.getDetailTypeId(), "Url")) {
                UrlInfo urlInfo = detailListBean.getUrlInfo();
                holder.tvMsg.setVisibility(View.VISIBLE);
                holder.ivImg.setVisibility(View.GONE);
                holder.tvMsg.setTextColor(ResUtils.getColor(R.color.colorPrimary));
                if (urlInfo.isShowUrl()) {
                    holder.tvMsg.setText(urlInfo.getUrl());
                } else {
                    holder.tvMsg.setText(urlInfo.getUrlTitle());
                }
            } else if (StringUtils.isNotEmpty(content)) {
                holder.tvMsg.setVisibility(View.VISIBLE);
                holder.ivImg.setVisibility(View.GONE);
                holder.tvMsg.setText(content);
                holder.tvMsg.setTextColor(ResUtils.getColor(R.color.color_dark_font));
            } else {
                holder.tvMsg.setVisibility(View.GONE);
                holder.ivImg.setVisibility(View.VISIBLE);
                if (CollectionUtils.isNotEmpty(photoUrlModelList)) {
                    PhotoUrlModel photoUrlModel = photoUrlModelList.get(0);
                    ImageLoadUtils.loadCoverImage(mContext, photoUrlModel.getSmallImgName(), holder.ivImg, R.color.color_bg_gray);
                    holder.ivImg.setOnClickListener(view -> PhotoViewActivity.launchPhotoUrlModel(mContext, 0, photoUrlModelList));
                }
            }

            // The detail number label appears only when the value is non-empty and is hidden
            // otherwise, so recycled rows do not keep an old number.
            if (StringUtils.isNotEmpty(detailListBean.getDetailNum())) {
                holder.tvDetailNum.setText(detailListBean.getDetailNum());
                holder.tvDetailNum.setVisibility(View.VISIBLE);
                setTextSize(holder.tvDetailNum, 12);
            } else {
                holder.tvDetailNum.setVisibility(View.GONE);
            }

            if (isOverDisplayTime) {
                holder.llWrapTime.setVisibility(View.VISIBLE);
                holder.tvDateTime.setText(detailListBean.getDetailDatetime());
            } else {
                holder.llWrapTime.setVisibility(View.GONE);
            }

            showHistoryView(holder.tvHistoryView, detailListBean);
        } else if (viewHolder instanceof InquiryInfoViewHolder) {
            InquiryInfoViewHolder holder = (InquiryInfoViewHolder) viewHolder;

            // A fresh NineGridImageAdapter and a four-column FullyGridLayoutManager are built on
            // every bind, so the grid does not keep images from the row this holder showed before.
            NineGridImageAdapter mNineGridImageAdapter = new NineGridImageAdapter(mContext);

            holder.rv.setLayoutManager(new FullyGridLayoutManager(mContext, 4));
            holder.rv.setHasFixedSize(true);
            // Each addItemDecoration call stacks another decoration, so hasDivider limits it to
            // one per holder across rebinds.
            if (!holder.hasDivider) {
                holder.rv.addItemDecoration(new DividerItemDecoration(mContext, 2, 5, R.color.white));
                holder.hasDivider = true;
            }
            holder.rv.setAdapter(mNineGridImageAdapter);
            String hosName = detailListBean.getMrDetail().getTrHosName();
            // Empty hospital or diagnosis values are replaced with placeholder text rather than
            // leaving the label blank.
            holder.tvHos.setText("就诊医院：" + (StringUtils.isEmpty(hosName) ? "暂无医院" : hosName));
            String diagnosis = detailListBean.getMrDetail().getDiagnosis();
            holder.tvDiagnose.setText("诊断：" + (StringUtils.isEmpty(diagnosis) ? "无诊断" : diagnosis));
            List<PhotoUrlModel> photoUrlModels = detailListBean.getMrDetail().getPhotoUrlModelList();
            if (CollectionUtils.isNotEmpty(photoUrlModels)) {
                List<String> urlList = new ArrayList<>();
                // Only photos with a non-empty small image name reach the grid; if none qualify,
                // setDataList is not called and the fresh grid stays empty.
                for (PhotoUrlModel photoUrlModel : photoUrlModels) {
                    if (StringUtils.isNotEmpty(photoUrlModel.getSmallImgName()))
                        urlList.add(photoUrlModel.getSmallImgName());
                }
                if (CollectionUtils.isNotEmpty(urlList))
                    mNineGridImageAdapter.setDataList(urlList);
            }

            // The clicked grid index is passed as the start index together with the full
            // photoUrlModels list.
            mNineGridImageAdapter.setmOnItemClickListener((view, position12, type) -> PhotoViewActivity.launchPhotoUrlModel(mContext, position12, photoUrlModels));

            if (isOverDisplayTime) {
                holder.tvDateTime.setVisibility(View.VISIBLE);
                holder.tvDateTime.setText(detailListBean.getDetailDatetime());
            } else {
                holder.tvDateTime.setVisibility(View.GONE);
            }

            showHistoryView(holder.tvHistoryView, detailListBean);

            setTextSize(holder.tvRecipeTp, 15);
            setTextSize(holder.tvHos, 15);
            setTextSize(holder.tvDiagnose, 15);
            setTextSize(holder.tvDateTime, 12);
        } else if (viewHolder instanceof TipMsgViewHolder) {
            TipMsgViewHolder holder = (TipMsgViewHolder) viewHolder;
            // Tip rows hide their timestamp regardless of isOverDisplayTime.
            holder.mTvDateTime.setVisibility(View.GONE);
            holder.mTvSysTip.setText(detailListBean.getDetailContent());
            setTextSize(holder.mTvSysTip, 12);

            showHistoryView(holder.tvHistoryView, detailListBean);
        } else {
            RecipeViewHolder holder = (RecipeViewHolder) viewHolder;
            // An IsShowMrZd of Y switches the title and also reveals the diagnosis line below; any
            // other value, null included, keeps the prescription title and hides that line.
            holder.tvRecipeTitle.setText(StringUtils.equals("Y", detailListBean.getAdvice().getIsShowMrZd()) ? "病历" : "已开具处方");
            holder.tvZs.setText("主诉：" + StringUtils.strSafe(detailListBean.getAdvice().getZs()));
            holder.tvIllHistory.setText("现病史：" + StringUtils.strSafe(detailListBean.getAdvice().getIllHistory()));
            if (StringUtils.equals("Y", detailListBean.getAdvice().getIsShowMrZd())) {
                holder.tvZd.setVisibility(View.VISIBLE);
                holder.tvZd.setText("诊断：" + StringUtils.strSafe(detailListBean.getAdvice().getMrZd()));
            } else {
                holder.tvZd.setVisibility(View.GONE);
            }

            holder.tvYz.setText("医嘱：" + StringUtils.strSafe(detailListBean.getAdvice().getYz()));

            List<AdviceRecipe> adviceRecipes = detailListBean.getAdvice().getAdviceRecipeList();
            // The pending hint is hidden first and then shown if at least one recipe has status
            // UnPassed or PendingAudit; the loop stops at the first match, so a list whose second
            // item is PendingAudit shows the hint after two checks.
            holder.mTvRecipeVisibleHint.setVisibility(View.GONE);
            for (AdviceRecipe adviceRecipe : adviceRecipes) {
                String recipeStatus = adviceRecipe.getAuditStatusId();
                if ("UnPassed".equals(recipeStatus) || "PendingAudit".equals(recipeStatus)) {
                    holder.mTvRecipeVisibleHint.setVisibility(View.VISIBLE);
                    break;
                }
            }

            // A new child adapter per bind holds this row's recipes, and the click lambda below
            // reads from that same adapter, so a click always resolves against this row's list.
            holder.rvMed.setLayoutManager(new LinearLayoutManager(mContext));
            final VisitDetailChildRecipeDataAdapter adapter = new VisitDetailChildRecipeDataAdapter(mContext);
            holder.rvMed.setAdapter(adapter);
            adapter.setDataList(adviceRecipes);

            if (isOverDisplayTime) {
                holder.tvDateTime.setVisibility(View.VISIBLE);
                holder.tvDateTime.setText(detailListBean.getDetailDatetime());
            } else {
                holder.tvDateTime.setVisibility(View.GONE);
            }

            // The button shows only while isShowRecipeQr is true, and its click goes to
            // mOnEventListener.
            if (isShowRecipeQr) {
                holder.mTvBtnQr.setVisibility(View.VISIBLE);
                holder.mTvBtnQr.setOnClickListener(v -> mOnEventListener.showRecipeQrCode());
            } else {
                holder.mTvBtnQr.setVisibility(View.GONE);
            }

            showHistoryView(holder.tvHistoryView, detailListBean);

            // Child clicks: type 1 opens RecipeDetailActivity at ApiService.ERECIPE followed by
            // the recipe flow, 2 and 3 forward to the revoke and modify callbacks, and any other
            // type is ignored; the operate listener is called without a null check, so it must be
            // set before types 2 or 3 can arrive.
            adapter.setOnMyItemClickListener((view, position1, type) -> {
                AdviceRecipe adviceRecipe = adapter.getDataList().get(position1);
                String adviceRecipeFlow = adviceRecipe.getAdviceRecipeFlow();
                switch (type) {
                    case 1:
                        RecipeDetailActivity.launch(mContext, ApiService.ERECIPE + adviceRecipeFlow);
                        break;
                    case 2:// 撤销
                        mOnAdviceRecipeOperateListener.onRecipeRevoke(adviceRecipe);
                        break;
                    case 3:// 编辑
                        mOnAdviceRecipeOperateListener.onRecipeModify(adviceRecipe);
                        break;
                }
            });

            setTextSize(holder.tvRecipeTitle, 15);
            setTextSize(holder.tvZs, 15);
            setTextSize(holder.tvYz, 15);
            setTextSize(holder.mTvRecipeVisibleHint, 13);
            setTextSize(holder.tvDateTime, 12);

            setTextSize(holder.mTvBtnQr, 12);
        }
    }

    /**
     * Returns the index of the first item whose LastCurrentFlag is Y, or 0 when the list is empty
     * or no item has the flag; for flags N, Y, Y it returns 1.
     */
    public int getCurrentPosition() {

        if (CollectionUtils.isEmpty(mDataList))
            return 0;

        int currentPosition = 0;

        for (int i = 0; i < mDataList.size(); i++) {

            VisitDetailRespEntity.DetailListBean detailListBean = mDataList.get(i);

            if (StringUtils.equals(detailListBean.getLastCurrentFlag(), "Y")) {
                currentPosition = i;
                break;
            }
        }

        return currentPosition;
    }


    /**
     * The history label is visible only on items whose FirstCurrentFlag is Y and is hidden on all
     * others, including recycled holders.
     */
    private void showHistoryView(TextView tvHistoryView, VisitDetailRespEntity.DetailListBean detailListBean) {

        if (StringUtils.equals(detailListBean.getFirstCurrentFlag(), "Y")) {
            tvHistoryView.setVisibility(View.VISIBLE);
        } else {
            tvHistoryView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a locally built doctor text message stamped with the current time; as a TxtImg from
     * Doc with no recall status it routes to VIEW_TYPE_SEND, and its non-empty content makes the
     * send row draw text.
     */
    public void sendText(String content) {
        VisitDetailRespEntity.DetailListBean detailListBean = new VisitDetailRespEntity.DetailListBean();

        String currentTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        detailListBean.setDetailDatetime(currentTime);
        detailListBean.setSenderHeadImg(AccountManager.getInstance().getUserInfo(mContext).getDoctorImgUrl());
        detailListBean.setDetailContent(content);
        detailListBean.setDetailTypeId("TxtImg");
        detailListBean.setSenderTypeId("Doc");

        // Inserting at size() appends, and the notified index is the new last position, so a list
        // of 5 items gets the new one at 4.
        mDataList.add(mDataList.size(), detailListBean);
        notifyItemInserted(mDataList.size() - 1);
    }

    /**
     * Builds an image message with no content text, so onBindViewHolder takes the image path; the
     * same URL fills the small, big and plain image names, so the preview and the photo viewer
     * both read it.
     */
    public void sendImg(String imgUrl) {
        VisitDetailRespEntity.DetailListBean detailListBean = new VisitDetailRespEntity.DetailListBean();

        String currentTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        detailListBean.setDetailDatetime(currentTime);
        detailListBean.setSenderHeadImg(AccountManager.getInstance().getUserInfo(mContext).getDoctorImgUrl());
        detailListBean.setDetailTypeId("TxtImg");
        detailListBean.setSenderTypeId("Doc");

        List<String> urls = new ArrayList<>();
        urls.add(imgUrl);
        List<PhotoUrlModel> photoUrlModelList = new ArrayList<>();
        PhotoUrlModel photoUrlModel = new PhotoUrlModel();
        photoUrlModel.setSmallImgName(imgUrl);
        photoUrlModel.setBigImgName(imgUrl);
        photoUrlModel.setImgName(imgUrl);
        photoUrlModelList.add(photoUrlModel);

        detailListBean.setPhotoUrlModelList(photoUrlModelList);

        mDataList.add(mDataList.size(), detailListBean);
        notifyItemInserted(mDataList.size() - 1);
    }

    /**
     * The duration given here is what the audio row shows until playback starts, and a tap on the
     * row plays audioUrl through the shared player.
     */
    public void sendAudio(String audioUrl, long duration) {
        VisitDetailRespEntity.DetailListBean detailListBean = new VisitDetailRespEntity.DetailListBean();

        AudioInfo audioInfo = new AudioInfo();
        audioInfo.setUrl(audioUrl);
        audioInfo.setDuration(duration);
        detailListBean.setAudioInfo(audioInfo);

        String currentTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        detailListBean.setDetailDatetime(currentTime);
        detailListBean.setSenderHeadImg(AccountManager.getInstance().getUserInfo(mContext).getDoctorImgUrl());
        detailListBean.setDetailTypeId("Audio");
        detailListBean.setSenderTypeId("Doc");

        List<String> urls = new ArrayList<>();
        urls.add(audioUrl);

        mDataList.add(mDataList.size(), detailListBean);
        notifyItemInserted(mDataList.size() - 1);
    }

    /**
     * Prepends a page of older items ahead of those already shown; List.addAll reports no change
     * for an empty list, so nothing is notified then. Example: 20 shown items plus 10 new ones put
     * the new ones at 0 to 9 and shift the old ones to 10 to 29.
     */
    public void addData(List<VisitDetailRespEntity.DetailListBean> dataList) {
        if (mDataList.addAll(0, dataList)) {
            notifyItemRangeInserted(0, dataList.size());
        }
    }

    /**
     * A false sourceTag selects the receive animation and true the send animation; the drawable
     * becomes the view's background, which playAudioAnim and stopPlayAudioAnim later read.
     */
    final void initPlayAnim(View audioView, boolean sourceTag) {
        if (!sourceTag) { //接收语音
            audioView.setBackgroundResource(R.drawable.anim_receive_audio);
        } else {
            audioView.setBackgroundResource(R.drawable.anim_send_audio);
        }
    }

    /**
     * Any non-negative value, zero included, is shown with a trailing double quote; a negative
     * value clears the label.
     */
    final void updateAudioTime(TextView tvPlayerTime, long duration) {
        if (duration >= 0) { //显示秒数
            tvPlayerTime.setText(duration + "\"");
        } else {
            tvPlayerTime.setText("");
        }
    }

    /**
     * Starts the background animation only if it is an AnimationDrawable, so initPlayAnim must run
     * first to install one.
     */
    final void playAudioAnim(View audioView) {
        Drawable background = audioView.getBackground();
        if (background instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) background;
            animationDrawable.start();
        }
    }

    /**
     * Stops the animation and selects frame 0 so the idle icon shows its first frame rather than
     * wherever playback left it.
     */
    final void stopPlayAudioAnim(View audioView) {
        Drawable background = audioView.getBackground();
        if (background instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) background;
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
    }

    /**
     * Callback for the QR button on recipe rows.
     */
    public interface OnEventListener {
        void showRecipeQrCode();
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }

    /**
     * Fields are assigned by the SendViewHolder binding class and cleared by its unbind; the audio
     * views are shown only for Audio details.
     */
    static class SendViewHolder extends BaseViewHolder {

        TextView tvHistoryView;

        TextView tvDateTime;

        LinearLayout llWrapTime;

        ImageView ivAvatar;

        ImageView ivImg;

        TextView tvMsg;

        /**
         * 音频部分 start
         */
        LinearLayout llAudio;

        ImageView ivPlayerAnim;

        TextView tvPlayerTime;
        /**
         * 音频部分 end
         */

        public SendViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Fields are assigned by the ReceiveViewHolder binding class; the same layout serves text,
     * image and URL messages from patients.
     */
    static class ReceiveViewHolder extends BaseViewHolder {

        TextView tvHistoryView;

        LinearLayout llWrapTime;

        ImageView ivAvatar;

        ImageView ivImg;

        TextView tvMsg;

        TextView tvDateTime;

        TextView tvDetailNum;

        public ReceiveViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Fields are assigned by the RecipeViewHolder binding class; rvMed gets a new child adapter on
     * every bind.
     */
    static class RecipeViewHolder extends BaseViewHolder {

        TextView tvHistoryView;

        TextView tvRecipeTitle;

        TextView tvZs;

        TextView tvIllHistory;

        TextView tvZd;

        TextView tvYz;

        RecyclerView rvMed;

        TextView tvDateTime;

        TextView mTvRecipeVisibleHint;

        TextView mTvBtnQr;

        public RecipeViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Fields are assigned by the InquiryInfoViewHolder binding class, except hasDivider, which
     * lives with the holder across rebinds.
     */
    static class InquiryInfoViewHolder extends BaseViewHolder {

        TextView tvHistoryView;

        TextView tvDateTime;

        TextView tvRecipeTp;

        TextView tvHos;

        TextView tvDiagnose;

        RecyclerView rv;

        /**
         * False until the first bind adds the grid divider, then true for the rest of this
         * holder's life.
         */
        boolean hasDivider;

        public InquiryInfoViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Row for recalled messages; fields are assigned by the HintViewHolder binding class.
     */
    static class HintViewHolder extends BaseViewHolder {

        TextView tvHistoryView;

        TextView mTvHint;

        TextView mTvDateTime;

        public HintViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for system messages; fields are assigned by the SysMsgViewHolder binding class.
     */
    static class SysMsgViewHolder extends BaseViewHolder {

        TextView tvHistoryView;

        TextView mTvSysMsg;

        TextView mTvDateTime;

        public SysMsgViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Fallback row for any view type without its own layout.
     */
    static class UnknownViewHolder extends BaseViewHolder {

        TextView tvHistoryView;

        TextView mTvUnknown;

        public UnknownViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for Tip senders; fields are assigned by the TipMsgViewHolder binding class.
     */
    static class TipMsgViewHolder extends BaseViewHolder {

        TextView tvHistoryView;

        TextView mTvSysTip;

        TextView mTvDateTime;

        public TipMsgViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives revoke and modify requests from recipe rows' child lists, with the recipe that was
     * clicked.
     */
    public interface OnAdviceRecipeOperateListener {
        void onRecipeRevoke(AdviceRecipe adviceRecipe);   //撤销处方单

        void onRecipeModify(AdviceRecipe adviceRecipe);   //编辑处方单
    }

}
