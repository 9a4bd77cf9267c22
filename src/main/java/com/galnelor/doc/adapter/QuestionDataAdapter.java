/*
 * Renders a conversation of Question entries as rows. Each row shows text, a link, text with a
 * thumbnail grid, or a playable audio clip, chosen by the entry's detail type id. One
 * MediaPlayerHolder, made in the constructor, plays clips for all rows. mPlayPosition records
 * which row is playing, so tapping that row again stops it. Recall taps reach the listener from
 * setOnItemClickListener with TAG_ACTION_RECALL, and thumbnail taps open PhotoViewActivity.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.AudioInfo;
import com.galnelor.doc.entity.response.PhotoUrlModel;
import com.galnelor.doc.entity.response.Question;
import com.galnelor.doc.entity.response.UrlInfo;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.manager.FullyGridLayoutManager;
import com.galnelor.doc.ui.common.PhotoViewActivity;
import com.galnelor.doc.ui.common.WebViewActivity;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.LogUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.mediaplayer.MediaPlayerHolder;
import com.galnelor.doc.util.mediaplayer.PlaybackInfoListener;
import com.galnelor.doc.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class QuestionDataAdapter extends BaseRecyclerViewAdapter<Question> {

  /**
   * Passed as the action argument on recall taps, so the listener can tell them from other
   * actions.
   */
  public static final int TAG_ACTION_RECALL = 1;

  private OnItemClickListener mOnItemClickListener;

  /**
   * Replaced by a new adapter each time a text-and-image row with photos is bound, so it holds
   * only the latest one; each grid keeps its own through setAdapter.
   */
  private NineGridImageAdapter mNineGridImageAdapter;

  public QuestionDataAdapter(Context mContext) {
    this.mContext = mContext;
    mMediaPlayerHolder = new MediaPlayerHolder();
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.mOnItemClickListener = onItemClickListener;
  }

  MediaPlayerHolder mMediaPlayerHolder;

  public MediaPlayerHolder getMediaPlayerHolder() {
    return mMediaPlayerHolder;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_question_detail, parent, false));
  }

  /**
   * -1 means no row is playing. It is set when a clip is prepared and reset on completion or on
   * state 6.
   */
  int mPlayPosition = -1;

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    ViewHolder mHolder = (ViewHolder) holder;
    final Question model = mDataList.get(position);

    // The colour and click listener are reset on every bind because the link branch changes both,
    // and recycled rows would otherwise keep them.
    mHolder.tvDatetime.setText(StringUtils.strSafe(model.getDetailDatetime()));
    mHolder.tvContent.setText(StringUtils.strSafe(model.getDetailContent()));
    mHolder.tvContent.setTextColor(ResUtils.getColor(R.color.color_dark_font));
    mHolder.tvContent.setOnClickListener(null);

    // Sender ids "Doc" and "Sys" are labelled as the doctor's reply; any other id is labelled a
    // patient question, with the question count appended.
    if (TextUtils.equals(model.getSenderTypeId(), "Doc") || TextUtils.equals(model.getSenderTypeId(),
        "Sys")) {
      mHolder.tvSendertype.setText("我的回复");
      mHolder.tvSendertype.setTextColor(ResUtils.getColor(R.color.color_green));

    } else {
      mHolder.tvSendertype.setText("患者提问" + StringUtils.strSafe(model.getQuestionCount()));
      mHolder.tvSendertype.setTextColor(ResUtils.getColor(R.color.color_dark_gray));
    }
    // Sys rows start as text only, but a detail type branch below can still change these
    // visibilities.
    if (TextUtils.equals(model.getSenderTypeId(), "Sys")) {
      mHolder.llAudio.setVisibility(View.GONE);
      mHolder.rvGrid.setVisibility(View.GONE);
      mHolder.tvContent.setVisibility(View.VISIBLE);
    }
    if (StringUtils.equals("Audio", model.getDetailTypeId())) {
      mHolder.llAudio.setVisibility(View.VISIBLE);//语音
      mHolder.tvContent.setVisibility(View.GONE);
      mHolder.rvGrid.setVisibility(View.GONE);

      // These are captured as finals so the playback callbacks update the views of the row that
      // was tapped.
      final ImageView ivPlayerAnim = mHolder.ivPlayerAnim;
      final TextView tvPlayerTime = mHolder.tvPlayerTime;
      final AudioInfo audioInfo = model.getAudioInfo();
      setTextSize(tvPlayerTime, 12);
      // The full clip length is shown before playback starts.
      updateAudioTime(tvPlayerTime, audioInfo.getDuration());
      mHolder.llAudio.setOnClickListener(view -> {
        LogUtils.d("position:" + position + "-mPlayPosition:" + mPlayPosition);
        // Tapping the playing row only stops the player. Any other tap stops the current clip,
        // resets this row's animation drawable and loads the new URL; playback then starts in
        // onPrepared.
        if (position == mPlayPosition) {
          mMediaPlayerHolder.stop();
        } else {
          mMediaPlayerHolder.stop();
          initPlayAnim(ivPlayerAnim, false);
          mMediaPlayerHolder.loadMedia(audioInfo.getUrl());
          // The listener is replaced on every load, so only the most recently tapped row gets
          // callbacks.
          mMediaPlayerHolder.setPlaybackInfoListener(new PlaybackInfoListener() {
            @Override
            public void onDurationChanged(int i) {

            }

            @Override
            public void onPositionChanged(int i, int i1) {
              LogUtils.d("onPositionChanged:" + i1);
              // The value is divided by 1000 with integer division, so 12500 shows as 12".
              updateAudioTime(tvPlayerTime, i1 / 1000);
            }

            @Override
            public void onStateChanged(int i) {
              // On state 6 the row is marked idle, its animation is reset to the first frame, and
              // the full length is shown again.
              if (i == 6) {
                mPlayPosition = -1;
                stopPlayAudioAnim(ivPlayerAnim);
                updateAudioTime(tvPlayerTime, audioInfo.getDuration());
              }
            }

            @Override
            public void onPlaybackCompleted() {
              mPlayPosition = -1;
              stopPlayAudioAnim(ivPlayerAnim);
              // After completion the background switches to the send animation, whereas a tap sets
              // the receive one.
              initPlayAnim(ivPlayerAnim, true);
            }

            @Override
            public void onPrepared() {
              // The row counts as playing only once prepared, so a second tap while loading
              // reloads the clip instead of stopping it.
              mPlayPosition = position;
              playAudioAnim(ivPlayerAnim);
              mMediaPlayerHolder.play();
            }
          });
        }
      });
    } else if (StringUtils.equals("Url", model.getDetailTypeId())) {//网址
      mHolder.tvContent.setVisibility(View.VISIBLE);
      mHolder.rvGrid.setVisibility(View.GONE);
      mHolder.llAudio.setVisibility(View.GONE);
      final UrlInfo urlInfo = model.getUrlInfo();
      mHolder.tvContent.setTextColor(ResUtils.getColor(R.color.colorPrimary));
      // Either the raw URL or its title is shown, but a tap always opens the URL itself.
      if (urlInfo.isShowUrl()) {
        mHolder.tvContent.setText(urlInfo.getUrl());
      } else {
        mHolder.tvContent.setText(urlInfo.getUrlTitle());
      }
      mHolder.tvContent.setOnClickListener(v -> WebViewActivity.launch(mContext, urlInfo.getUrl()));
    } else if (StringUtils.equals("TxtImg", model.getDetailTypeId())) {
      mHolder.tvContent.setVisibility(View.VISIBLE);
      mHolder.rvGrid.setVisibility(View.VISIBLE);
      mHolder.llAudio.setVisibility(View.GONE);
      // A text-and-image entry with an empty photo list hides the grid.
      if (CollectionUtils.isEmpty(model.getPhotoUrlList())) {
        mHolder.rvGrid.setVisibility(View.GONE);
      } else {
        mHolder.rvGrid.setVisibility(View.VISIBLE);
        mNineGridImageAdapter = new NineGridImageAdapter(mContext);
        mHolder.rvGrid.setLayoutManager(new FullyGridLayoutManager(mContext, 4));
        mHolder.rvGrid.setHasFixedSize(true);
        // The flag is kept per holder, so each grid gets the divider once and it does not stack on
        // later binds.
        if (!mHolder.isInitDivider) {
          mHolder.rvGrid.addItemDecoration(new DividerItemDecoration(mContext, 2, 5, R.color.white));
          mHolder.isInitDivider = true;
        }
        mHolder.rvGrid.setAdapter(mNineGridImageAdapter);
        List<PhotoUrlModel> photoUrlModelList = model.getPhotoUrlModelList();
        final ArrayList<PhotoUrlModel> shownModels = new ArrayList<>();
        // Only models with a non-empty small image name are kept, and both lists are filled in the
        // same order so grid indexes match. Example: names "", "b", "c" give grid ["b","c"] and
        // two shown models, so tapping index 1 opens the third model.
        if (CollectionUtils.isNotEmpty(photoUrlModelList)) {
          List<String> list = new ArrayList<>();
          for (PhotoUrlModel photoUrlModel : photoUrlModelList) {
            String smallImgName = photoUrlModel.getSmallImgName();
            if (StringUtils.isNotEmpty(smallImgName)) {
              list.add(smallImgName);
              shownModels.add(photoUrlModel);
            }
          }
          mNineGridImageAdapter.setDataList(list);
        }
        // The viewer receives the tapped index and the photo models shown as thumbnails.
        mNineGridImageAdapter.setmOnItemClickListener((childView, position1, action) -> PhotoViewActivity.launchPhotoUrlModel(mContext, position1, shownModels));
      }
    }
    // Recall shows only when the flag is exactly "Y"; any other value, null included, hides it.
    if ("Y".equals(model.getCanRecall())) {
      mHolder.tvWithdraw.setVisibility(View.VISIBLE);
      mHolder.tvWithdraw.setOnClickListener(v -> {
        if (mOnItemClickListener != null) {
          mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), TAG_ACTION_RECALL);
        }
      });
    } else {
      mHolder.tvWithdraw.setVisibility(View.GONE);
    }
  }

  class ViewHolder extends BaseViewHolder {

    TextView tvSendertype;
    TextView tvDatetime;
    TextView tvContent;
    RecyclerView rvGrid;
    TextView tvWithdraw;
    TextView tvPlayerTime;
    ImageView ivPlayerAnim;
    LinearLayout llAudio;
    boolean isInitDivider;

    public ViewHolder(View view) {
      super(view);
    }
  }

  /**
   * false sets the receive animation drawable and true sets the send one.
   */
  final void initPlayAnim(View view, boolean send) {
    if (!send) {
      view.setBackgroundResource(R.drawable.anim_receive_audio);
    } else {
      view.setBackgroundResource(R.drawable.anim_send_audio);
    }
  }

  /**
   * For example, 7 shows as 7", 0 as 0", and any negative value as blank.
   */
  final void updateAudioTime(TextView tv, long duration) {
    if (duration >= 0) {
      tv.setText(duration + "\"");
    } else {
      tv.setText("");
    }
  }

  /**
   * Does nothing unless the background is an AnimationDrawable.
   */
  final void playAudioAnim(View view) {
    if (view.getBackground() instanceof AnimationDrawable) {
      AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
      animationDrawable.start();
    }
  }

  final void stopPlayAudioAnim(View view) {
    if (view.getBackground() instanceof AnimationDrawable) {
      AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
      animationDrawable.stop();
      // Going back to frame 0 leaves the icon on its first frame instead of wherever it stopped.
      animationDrawable.selectDrawable(0);
    }
  }
}
