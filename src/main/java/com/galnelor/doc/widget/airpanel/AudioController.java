/*
 * Builds the hold-to-talk voice input for a chat screen: a toggle button swaps the talk view and
 * the send view, and pressing the talk view records through AudioRecordUtils while a popup shows
 * level, time and a cancel hint. The order is build, bind the listener and views, then create,
 * because the touch handler uses the popup, tip text and recorder that only create makes, and it
 * also calls the listener. The talk view's tag holds the gesture state: "1" recording, "2" release
 * will cancel, "3" idle. Finished recordings of two seconds or more go to onFinish.
 */
package com.galnelor.doc.widget.airpanel;

import android.Manifest;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.util.AppUtils;
import com.galnelor.doc.util.DateUtils;
import com.galnelor.doc.util.PermissionUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.ToastUtils;
import com.galnelor.doc.util.audio.AudioRecordUtils;
import com.galnelor.doc.widget.MyPopupWindow;

import java.io.File;

public class AudioController {
    private Context mContext;
    private AudioRecordUtils mAudioRecordUtils;
    private MyPopupWindow mVoicePop;
    private TextView mTvAudioText;
    private TextView mTvSendMsg;
    private ImageView mIvBtnAudioKeyboard;
    private TextView mTvRecordingTip;
    private OnAudioStatusListener mOnAudioStatusListener;
    private long startTime = 0L;

    private AudioController(Context context) {
        mContext = context;
    }

    public static AudioController build(Context context) {
        return new AudioController(context);
    }

    public AudioController bindAudioStatusListener(OnAudioStatusListener onAudioStatusListener) {
        mOnAudioStatusListener = onAudioStatusListener;
        return this;
    }

    public AudioController bindIvAudioKeyboard(ImageView ivBtnAudioKeyboard) {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};


        mIvBtnAudioKeyboard = ivBtnAudioKeyboard;
        // The toggle runs inside the permission request callback for storage and microphone, with
        // request code 0, so it needs the talk and send views already bound.
        mIvBtnAudioKeyboard.setOnClickListener(v -> PermissionUtils.getInstance().request(mContext, (permissionList, requestCode) -> {
            mTvAudioText.setVisibility(mTvAudioText.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            // This reads the visibility just set on the line above, so the two views always end up
            // opposite: if talk was GONE it becomes VISIBLE and send becomes GONE.
            mTvSendMsg.setVisibility(mTvAudioText.getVisibility() != View.GONE ? View.GONE : View.VISIBLE);
            // The icon shows the keyboard while hold-to-talk is visible and the voice icon while
            // it is hidden.
            if (mTvAudioText.getVisibility() == View.GONE) {
                ivBtnAudioKeyboard.setImageResource(R.mipmap.ic_btn_chat_voice);
            } else {
                ivBtnAudioKeyboard.setImageResource(R.mipmap.ic_btn_chat_keyboard);
            }
        },0, permissions));
        return this;
    }

    public AudioController bindTvAudio(TextView textView) {
        mTvAudioText = textView;
        textView.setOnTouchListener((View v, MotionEvent event) -> {
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Any playback is stopped through the listener before recording starts, so the
                    // listener must be bound.
                    mOnAudioStatusListener.cancelPlayer();
                    mTvAudioText.setBackground(ResUtils.getDrawable(R.drawable.shape_audio_press));
                    AppUtils.vibratorTip(mContext, 50);
                    startTime = System.currentTimeMillis();
                    mVoicePop.showAtLocation(v, Gravity.CENTER, 0, 0);
                    mTvAudioText.setTag("1");
                    mTvAudioText.setText("松开结束");
                    mTvRecordingTip.setText("手指上滑，取消发送");
                    mAudioRecordUtils.startRecord();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Sliding out of the view switches to the cancel state and sliding back
                    // returns to recording; the last state before release decides the outcome.
                    if (isCancel(x, y)) {
                        mTvAudioText.setTag("2");
                        mTvAudioText.setText("松开结束");
                        mTvRecordingTip.setText("松开手指，取消发送");
                    } else {
                        mTvAudioText.setTag("1");
                        mTvAudioText.setText("松开结束");
                        mTvRecordingTip.setText("手指上滑，取消发送");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mTvAudioText.setBackground(ResUtils.getDrawable(R.drawable.shape_audio_normal));
                    mVoicePop.dismiss();
                    // Only tag "2" discards the recording; any other tag stops it and lets onStop
                    // deliver it.
                    if (mTvAudioText.getTag().equals("2")) {
                        mAudioRecordUtils.cancelRecord();
                        mIvBtnAudioKeyboard.setImageResource(R.mipmap.ic_btn_chat_keyboard);
                    } else {
                        mAudioRecordUtils.stopRecord();
                    }

                    mTvAudioText.setTag("3");
                    mTvAudioText.setText("长按说话");
                    break;
            }
            return true;
        });
        return this;
    }

    public AudioController bindTvSendMsg(TextView textView) {
        mTvSendMsg = textView;
        return this;
    }

    public AudioController create() {
        mAudioRecordUtils = new AudioRecordUtils();

        View vAudio = View.inflate(mContext, R.layout.view_mic_recording, null);
        mVoicePop = new MyPopupWindow(mContext, vAudio);
        ImageView ivRecording = vAudio.findViewById(R.id.iv_recording);
        TextView tvRecordingTime = vAudio.findViewById(R.id.tv_recording_time);
        mTvRecordingTip = vAudio.findViewById(R.id.tv_recording_tip);

        mAudioRecordUtils.setOnAudioStatusUpdateListener(new AudioRecordUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                // 根据分贝值来设置录音时话筒图标的上下波动
                ivRecording.getDrawable().setLevel((int) (3000 + db * 6000 / (100)));
                tvRecordingTime.setText(DateUtils.long2String(time));
                // After 60 000 ms the recording stops as if released normally and the view returns
                // to idle, so the result still reaches onStop.
                if (time > 60 * 1000) {
                    mTvAudioText.setBackground(ResUtils.getDrawable(R.drawable.shape_audio_normal));
                    mVoicePop.dismiss();
                    mAudioRecordUtils.stopRecord();
                    mTvAudioText.setTag("3");
                    mTvAudioText.setText("长按说话");
                }
            }

            @Override
            public void onStop(long recordTime, File file) {
                tvRecordingTime.setText(DateUtils.long2String(0));
                // Anything under 2000 ms is dropped with a toast and never reaches the listener.
                if (recordTime < 2000) {
                    ToastUtils.showShort("录音时间太短");
                    return;
                }

                // Duration is passed in whole seconds by integer division, so 5999 ms becomes 5.
                mOnAudioStatusListener.onFinish(file, recordTime / 1000);
            }

            @Override
            public void onError() {
                ToastUtils.showShort("录音失败");
            }
        });

        return this;
    }

    private boolean isCancel(int x, int y) {
        // Coordinates are relative to the talk view, which allows a 50 px margin above and below
        // but none at the sides. With a height of 100, y = -40 keeps recording while y = -60 or y
        // = 151 cancels.
        return x < 0 || x > mTvAudioText.getWidth() || y < -50 || y > mTvAudioText.getHeight() + 50;
    }

    public interface OnAudioStatusListener {
        void onFinish(File file, long duration);

        void cancelPlayer();
    }
}
