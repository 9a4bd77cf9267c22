/*
 * Wraps one MediaPlayer set up for speech playback and reports its state to a
 * PlaybackInfoListener. Three flags track the lifecycle: mLoaded once a data source is set,
 * mPrepared once asynchronous preparation finishes, and mPlayWhenPrepared when play was requested
 * before that. The player is created on the first loadMedia and reused through reset until
 * release. While playing, a main-thread task reports position every 500 ms; pause, stop,
 * completion, a new load and release each cancel it.
 */
package com.galnelor.doc.util.mediaplayer;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.galnelor.doc.util.LogUtils;

/**
 * MediaPlayer 封装：loadMedia 异步准备，准备好后回调 onPrepared，播放中定时回调进度
 */
public class MediaPlayerHolder {

    private static final String TAG = "MediaPlayerHolder";
    /**
     * 进度刷新间隔（毫秒）
     */
    private static final int PROGRESS_INTERVAL = 500;

    /**
     * Bound to the main looper, so progress callbacks run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;
    private PlaybackInfoListener mPlaybackInfoListener;
    /**
     * 已设置数据源（准备中或已准备）
     */
    private boolean mLoaded;
    private boolean mPrepared;
    /**
     * 准备完成前调用了 play，准备好后自动播放
     */
    private boolean mPlayWhenPrepared;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            // The task stops re-posting once playback is no longer running, so one post from play
            // drives all later updates.
            if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
                if (mPlaybackInfoListener != null) {
                    mPlaybackInfoListener.onPositionChanged(mMediaPlayer.getDuration(),
                            mMediaPlayer.getCurrentPosition());
                }
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * 设置回调，传 null 解除
     */
    public void setPlaybackInfoListener(PlaybackInfoListener l) {
        mPlaybackInfoListener = l;
    }

    /**
     * 加载本地路径或网络地址并异步准备
     */
    public void loadMedia(String path) {
        // For a reused player initPlayer resets it, since setDataSource is allowed only in the
        // idle state.
        initPlayer();
        mHandler.removeCallbacks(mProgressTask);
        mPlayWhenPrepared = false;
        mPrepared = false;
        try {
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
            mLoaded = true;
        } catch (Exception e) {
            LogUtils.e(TAG, "loadMedia " + path + ": " + e.getMessage());
            // reset returns the player to idle, so a later loadMedia can set a new source.
            mMediaPlayer.reset();
            mLoaded = false;
        }
    }

    /**
     * 播放（未准备好时在准备完成后播放）
     */
    public void play() {
        if (mMediaPlayer == null || !mLoaded) {
            return;
        }
        // Starting before preparation finishes is illegal, so the request is remembered and
        // replayed from the prepared callback.
        if (!mPrepared) {
            mPlayWhenPrepared = true;
            return;
        }
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            notifyState(PlaybackInfoListener.STATE_PLAYING);
            // Removed before posting, so repeated play calls never run two progress loops.
            mHandler.removeCallbacks(mProgressTask);
            mHandler.post(mProgressTask);
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        // Clearing the request also cancels a play issued before preparation finished.
        mPlayWhenPrepared = false;
        if (isPlaying()) {
            mMediaPlayer.pause();
            mHandler.removeCallbacks(mProgressTask);
            notifyState(PlaybackInfoListener.STATE_PAUSED);
        }
    }

    /**
     * 停止并清除已加载的媒体，之后需重新 loadMedia；有媒体时回调 STATE_STOPPED
     */
    public void stop() {
        mHandler.removeCallbacks(mProgressTask);
        mPlayWhenPrepared = false;
        // With nothing loaded there is nothing to stop, so no STATE_STOPPED is sent.
        if (mMediaPlayer == null || !mLoaded) {
            return;
        }
        mMediaPlayer.reset();
        mLoaded = false;
        mPrepared = false;
        notifyState(PlaybackInfoListener.STATE_STOPPED);
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        if (mMediaPlayer == null || !mPrepared) {
            return false;
        }
        // isPlaying can throw IllegalStateException in some player states; that counts as not
        // playing here.
        try {
            return mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * 释放播放器
     */
    public void release() {
        mHandler.removeCallbacks(mProgressTask);
        if (mMediaPlayer != null) {
            // After release the next loadMedia creates a fresh player through initPlayer.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mLoaded = false;
        mPrepared = false;
        mPlayWhenPrepared = false;
    }

    private void initPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            return;
        }
        mMediaPlayer = new MediaPlayer();
        // Attributes and listeners are set only when the player is created, not on each load.
        mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mPlaybackInfoListener != null) {
                // Listener order: duration, an initial position of 0, then onPrepared.
                mPlaybackInfoListener.onDurationChanged(mp.getDuration());
                mPlaybackInfoListener.onPositionChanged(mp.getDuration(), 0);
                mPlaybackInfoListener.onPrepared();
            }
            // The flag is cleared before calling play, which now sees mPrepared as true and starts
            // playback.
            if (mPlayWhenPrepared) {
                mPlayWhenPrepared = false;
                play();
            }
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(mProgressTask);
            notifyState(PlaybackInfoListener.STATE_COMPLETED);
            if (mPlaybackInfoListener != null) {
                mPlaybackInfoListener.onPlaybackCompleted();
            }
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            LogUtils.e(TAG, "onError what=" + what + " extra=" + extra);
            // stop resets the player, clears the flags and reports STATE_STOPPED.
            stop();
            // Handled here, so the completion listener is not called as well.
            return true;
        });
    }

    private void notifyState(int state) {
        if (mPlaybackInfoListener != null) {
            mPlaybackInfoListener.onStateChanged(state);
        }
    }
}
