package com.galnelor.doc.util.mediaplayer;

/**
 * 播放状态回调
 */
public interface PlaybackInfoListener {

    /**
     * 正在播放
     */
    int STATE_PLAYING = 0;
    /**
     * 已暂停
     */
    int STATE_PAUSED = 1;
    /**
     * 已播放完成
     */
    int STATE_COMPLETED = 3;
    /**
     * 已停止（或出错），需重新 loadMedia
     */
    int STATE_STOPPED = 6;

    /**
     * 总时长（毫秒）
     */
    void onDurationChanged(int duration);

    /**
     * 播放进度：第一个参数为总时长，第二个为当前位置（毫秒）
     */
    void onPositionChanged(int duration, int position);

    /**
     * 状态变化，取值见 STATE_*
     */
    void onStateChanged(int state);

    /**
     * 播放完成
     */
    void onPlaybackCompleted();

    /**
     * 准备完成，可以播放
     */
    void onPrepared();
}
