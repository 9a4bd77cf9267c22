/*
 * Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no public package
 * registry serves (it comes from Alibaba's own repository with an account). Own code written from the
 * app's callers: turns the broadcast it receives into the callbacks a subclass overrides.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 推送广播接收器基类：把收到的广播分发成各个回调
 * <p>
 * 广播格式：action 为 {@link #ACTION_RECEIVE}（extra "type" 为 notification / message / notificationInApp）、
 * {@link #ACTION_NOTIFICATION_OPENED}（extra "noAction" 为 true 时表示“无逻辑”打开）或
 * {@link #ACTION_NOTIFICATION_REMOVED}；其余 extra：title、summary、content、messageId、
 * extraMap（JSON 对象字符串）、openType、openActivity、openUrl。
 */
public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_NOTIFICATION_IN_APP = "notificationInApp";
    public static final String EXTRA_NO_ACTION = "noAction";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_MAP = "extraMap";
    public static final String EXTRA_OPEN_TYPE = "openType";
    public static final String EXTRA_OPEN_ACTIVITY = "openActivity";
    public static final String EXTRA_OPEN_URL = "openUrl";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        String extraJson = intent.getStringExtra(EXTRA_MAP);
        switch (intent.getAction()) {
            case ACTION_RECEIVE:
                String type = intent.getStringExtra(EXTRA_TYPE);
                if (TYPE_MESSAGE.equals(type)) {
                    onMessage(context, new CPushMessage(intent.getStringExtra(EXTRA_MESSAGE_ID), title,
                            intent.getStringExtra(EXTRA_CONTENT)));
                } else if (TYPE_NOTIFICATION_IN_APP.equals(type)) {
                    onNotificationReceivedInApp(context, title, summary, toMap(extraJson),
                            intent.getIntExtra(EXTRA_OPEN_TYPE, 0), intent.getStringExtra(EXTRA_OPEN_ACTIVITY),
                            intent.getStringExtra(EXTRA_OPEN_URL));
                } else {
                    onNotification(context, title, summary, toMap(extraJson));
                }
                break;
            case ACTION_NOTIFICATION_OPENED:
                if (intent.getBooleanExtra(EXTRA_NO_ACTION, false)) {
                    onNotificationClickedWithNoAction(context, title, summary, extraJson);
                } else {
                    onNotificationOpened(context, title, summary, extraJson);
                }
                break;
            case ACTION_NOTIFICATION_REMOVED:
                onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
                break;
            default:
                break;
        }
    }

    /** JSON 对象字符串转成键值表；为空或不是 JSON 对象时返回 null */
    private static Map<String, String> toMap(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, object.isNull(key) ? null : object.get(key).toString());
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    /** 收到通知 */
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    /** 收到透传消息 */
    protected void onMessage(Context context, CPushMessage message) {
    }

    /** 通知被打开，extraMap 为 JSON 字符串 */
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    /** 通知被打开（打开策略为“无逻辑”） */
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    /** 应用在前台时收到通知 */
    protected void onNotificationReceivedInApp(Context context, String title, String summary,
                                               Map<String, String> extraMap, int openType,
                                               String openActivity, String openUrl) {
    }

    /** 通知被删除 */
    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
