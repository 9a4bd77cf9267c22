/*
 * Carries the text of one selected common phrase; the constructor sets it and the setter can
 * replace it later.
 */
package com.galnelor.doc.entity.event;

/**
 * 选中常用语事件（BaseEvent 65297 的数据）
 */
public class ChatTpSelectEvent {
    private String content;// 选中的常用语内容

    /**
     * 选中的常用语内容
     */
    public ChatTpSelectEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
