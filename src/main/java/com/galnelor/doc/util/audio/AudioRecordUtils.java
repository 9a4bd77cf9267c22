/*
 * Records microphone audio into an AAC file under FileUtils.getAudioDir and reports progress to
 * one listener. startRecord creates and starts a MediaRecorder and schedules a main-thread task
 * every 100 ms that reads amplitude and elapsed time; stopRecord or cancelRecord end the
 * recording. A non-null mMediaRecorder marks an active recording, and each end path removes the
 * pending task, releases the recorder and sets it back to null. Only stopRecord reports a result,
 * either onStop with the file or onError, and on failure the partial file is deleted.
 */
package com.galnelor.doc.util.audio;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.galnelor.doc.util.FileUtils;
import com.galnelor.doc.util.LogUtils;

import java.io.File;

/**
 * 录音工具（MediaRecorder，AAC 格式），录音中在主线程定时回调分贝值和已录时长
 */
public class AudioRecordUtils {

    private static final String TAG = "AudioRecordUtils";
    /**
     * 分贝刷新间隔（毫秒）
     */
    private static final int SPACE = 100;

    /**
     * Bound to the main looper, so onUpdate runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaRecorder mMediaRecorder;
    private File mFile;
    private long mStartTime;
    private OnAudioStatusUpdateListener mListener;

    private final Runnable mUpdateTask = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    /**
     * 录音状态回调
     */
    public interface OnAudioStatusUpdateListener {
        /**
         * 录音中：分贝值和已录时长（毫秒）
         */
        void onUpdate(double db, long time);

        /**
         * 停止录音：录音时长（毫秒）和文件
         */
        void onStop(long recordTime, File file);

        /**
         * 录音失败
         */
        void onError();
    }

    /**
     * 设置录音状态回调
     */
    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener l) {
        mListener = l;
    }

    /**
     * 开始录音（正在录音时先取消上一段）
     */
    public void startRecord() {
        if (mMediaRecorder != null) {
            // Cancelling deletes the previous file and calls no listener method.
            cancelRecord();
        }
        mFile = new File(FileUtils.getAudioDir(), System.currentTimeMillis() + ".aac");
        mMediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order of source, format, encoder, output file, then prepare and
        // start; any exception is caught below.
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(mFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // elapsedRealtime is monotonic, so durations are not affected by wall-clock changes.
            mStartTime = SystemClock.elapsedRealtime();
            mHandler.postDelayed(mUpdateTask, SPACE);
        } catch (Exception e) {
            LogUtils.e(TAG, "startRecord: " + e.getMessage());
            // Releasing and deleting leaves the object ready for another startRecord.
            releaseRecorder();
            deleteFile();
            if (mListener != null) {
                mListener.onError();
            }
        }
    }

    /**
     * 停止录音并回调 onStop
     */
    public void stopRecord() {
        if (mMediaRecorder == null) {
            return;
        }
        long recordTime = SystemClock.elapsedRealtime() - mStartTime;
        // Removed first, so no further onUpdate follows onStop or onError.
        mHandler.removeCallbacks(mUpdateTask);
        boolean ok = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when no valid audio was captured, e.g. when stopped right after start.
            LogUtils.e(TAG, "stopRecord: " + e.getMessage());
            ok = false;
        }
        releaseRecorder();
        if (ok) {
            if (mListener != null) {
                mListener.onStop(recordTime, mFile);
            }
        } else {
            deleteFile();
            if (mListener != null) {
                mListener.onError();
            }
        }
    }

    /**
     * 取消录音并删除文件，不回调
     */
    public void cancelRecord() {
        if (mMediaRecorder == null) {
            return;
        }
        mHandler.removeCallbacks(mUpdateTask);
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "cancelRecord: " + e.getMessage());
        }
        releaseRecorder();
        deleteFile();
    }

    private void updateMicStatus() {
        if (mMediaRecorder == null) {
            return;
        }
        // getMaxAmplitude returns the peak since the previous call, so each tick reports the
        // loudest sample of its own interval.
        double ratio = mMediaRecorder.getMaxAmplitude();
        // Converted as 20 times log10 of the amplitude, e.g. 1000 gives 60; amplitudes of 0 or 1
        // report 0 instead of taking log10 of 0.
        double db = ratio > 1 ? 20 * Math.log10(ratio) : 0;
        // Re-posted first, so a listener that stops the recording removes this next tick too.
        mHandler.postDelayed(mUpdateTask, SPACE);
        if (mListener != null) {
            mListener.onUpdate(db, SystemClock.elapsedRealtime() - mStartTime);
        }
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    private void deleteFile() {
        if (mFile != null && mFile.exists()) {
            mFile.delete();
        }
        // Cleared even when no file exists, so a later delete cannot reach an earlier recording.
        mFile = null;
    }
}
