/*
 * Carries an int event code and, optionally, a payload of any type through EventBus. The
 * one-argument constructor leaves the data null, so receivers should check the code before they
 * read getData.
 */
package com.galnelor.doc.base;

/**
 * EventBus 消息：事件码 + 可选的数据
 */
public class BaseEvent<T> {
    private int mCode;
    private T mData;

    /**
     * 只带事件码的消息
     */
    public BaseEvent(int code) {
        this.mCode = code;
    }

    /**
     * 带事件码和数据的消息
     */
    public BaseEvent(int code, T data) {
        this.mCode = code;
        this.mData = data;
    }

    /**
     * 获取事件码
     */
    public int getCode() {
        return mCode;
    }

    /**
     * 获取数据，接收方按事件码转换为对应类型
     */
    public T getData() {
        return mData;
    }
}
