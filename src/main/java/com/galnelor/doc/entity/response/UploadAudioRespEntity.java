/*
 * Reply to a voice upload; its audioName is the value that goes into the audioName field of a
 * reply request.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

/**
 * 上传语音响应
 */
public class UploadAudioRespEntity implements Serializable {
    private String audioName;// 服务器上的语音名

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }
}
