/*
 * Voice message data; it implements Serializable, so object streams such as the one ACacheManager
 * uses can write it, and duration counts seconds.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

/**
 * 语音消息信息：地址与时长（秒）
 */
public class AudioInfo implements Serializable {
    private String url;// 语音地址
    private long duration;// 时长（秒）

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
