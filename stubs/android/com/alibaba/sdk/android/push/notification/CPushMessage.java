/*
 * Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no public package
 * registry serves (it comes from Alibaba's own repository with an account). Own code written from the
 * app's callers; a plain local stand-in that talks to no server.
 */
package com.alibaba.sdk.android.push.notification;

/**
 * 推送消息（透传消息）
 */
public class CPushMessage {
    private final String mMessageId;
    private final String mTitle;
    private final String mContent;

    public CPushMessage(String messageId, String title, String content) {
        mMessageId = messageId;
        mTitle = title;
        mContent = content;
    }

    /** 消息 id */
    public String getMessageId() {
        return mMessageId;
    }

    /** 消息标题 */
    public String getTitle() {
        return mTitle;
    }

    /** 消息内容 */
    public String getContent() {
        return mContent;
    }
}
