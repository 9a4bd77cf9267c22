/*
 * Thin guards around the default EventBus instance that make registration calls repeatable and
 * skip null events.
 */
package com.galnelor.doc.util;

import com.galnelor.doc.base.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 封装
 */
public class EventBusUtils {

    private EventBusUtils() {
    }

    /**
     * 注册订阅者（已注册时忽略）
     */
    public static void register(Object subscriber) {
        // EventBus throws if the same subscriber registers twice, so this check makes repeated
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * 取消注册
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 发送事件
     */
    public static void sendEvent(BaseEvent event) {
        // A null event is dropped without posting.
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }
}
