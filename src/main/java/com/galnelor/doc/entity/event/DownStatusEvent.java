/*
 * Mutable holder for one download update; there is no constructor with arguments, so status and
 * progress both stay 0 until their setters are called.
 */
package com.galnelor.doc.entity.event;

/**
 * 安装包下载状态事件（BaseEvent 65283 的数据）：status 65281 开始、65282 进度、65283 结束；progress 0-100
 */
public class DownStatusEvent {
    private int status;// 下载状态
    private int progress;// 下载进度 0-100

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
