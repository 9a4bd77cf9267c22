/*
 * Receives callbacks from the Alibaba push SDK and turns push payloads into in-app events or
 * screen launches. Each callback logs its arguments and stores the callback's context in mContext.
 * Notifications that arrive, whether outside or inside the app, go through notification(), which
 * reads pushType and bizFlow from the extra map and posts an EventBus event. Opened or clicked
 * notifications go through notificationOpened(), which parses the extra JSON string and starts the
 * matching detail screen. Because notificationOpened() builds its intents from mContext, every
 * callback assigns the field before it dispatches.
 */
package com.galnelor.doc.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.event.PushEvent;
import com.galnelor.doc.entity.response.PushRespEntity;
import com.galnelor.doc.ui.followup.FollowUpRegisterListActivity;
import com.galnelor.doc.ui.followup.ScheduleDetailActivity;
import com.galnelor.doc.ui.home.MainActivity;
import com.galnelor.doc.ui.inquiry.QuestionDetailActivity;
import com.galnelor.doc.ui.inquiry.VisitDetailActivity;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.GsonUtils;
import com.galnelor.doc.util.LogUtils;
import com.galnelor.doc.util.StringUtils;

import java.util.Map;

/**
 * 阿里推送消息的接收器
 */
public class AliPushReceiver extends MessageReceiver {

    /**
     * Log tag shared by every callback in this receiver.
     */
    public static final String TAG = "AliPushReceiver";

    /**
     * 查询问诊
     */
    public static final String PUSHTYPE_QUESTION = "Question";

    /**
     * 来访
     */
    public static final String PUSHTYPE_VISIT = "Visit";

    /**
     * 门诊
     */
    public static final String PUSHTYPE_CLINIC = "Clinic";

    /**
     * 随访挂号
     */
    public static final String PUSHTYPE_FUREGISTER = "FuRegister";

    /**
     * 随访提醒
     */
    public static final String PUSHTYPE_FUREMIND = "FuRemind";

    /**
     * 审核
     */
    public static final String PUSHTYPE_AUDIT = "Audit";

    /**
     * Context of the most recent callback; notificationOpened() builds and starts all of its
     * intents from it and never clears it.
     */
    private Context mContext;

    /**
     * 推送通知的回调
     *
     * @param title    通知标题
     * @param summary  通知内容
     * @param extraMap 通知extraMap
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        LogUtils.e(TAG, "Receive notification, " + "title: " + title + ", summary: "
                + summary + ", extraMap: " + extraMap);
        mContext = context;
        notification(extraMap);
    }

    /**
     * 推送消息的回调方法
     *
     * @param message 精简后的消息对象
     */
    @Override
    public void onMessage(Context context, CPushMessage message) {
        // Message payloads are only logged; nothing here posts an event or opens a screen.
        LogUtils.e(TAG, "onMessage, messageId: " + message.getMessageId() + ", title: "
                + message.getTitle() + ", content:" + message.getContent());
        mContext = context;
    }

    /**
     * 通知被打开时的回调
     *
     * @param title    通知标题
     * @param summary  通知内容
     * @param extraMap 通知extraMap
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.e(TAG, "onNotificationOpened, title: " + title + ", summary: "
                + summary + ", extraMap:" + extraMap);
        // Must be assigned before notificationOpened(), which passes mContext to every Intent it
        // creates.
        mContext = context;
        // Here the extras arrive as a JSON string rather than a map, so they take the parsing path
        // instead of notification().
        notificationOpened(extraMap);
    }

    /**
     * 通知被打开时的回调（通知打开策略为“无逻辑”）
     *
     * @param title    通知标题
     * @param summary  通知内容
     * @param extraMap 通知extraMap
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        LogUtils.e(TAG, "onNotificationClickedWithNoAction, title: " + title + ", summary: "
                + summary + ", extraMap:" + extraMap);
        mContext = context;
        // A click with the no-action open strategy is routed like a normal open, so the app does
        // its own navigation.
        notificationOpened(extraMap);
    }

    /**
     * 应用内收到通知的回调
     *
     * @param title     通知标题
     * @param summary   通知内容
     * @param extraMap  通知extraMap
     * @param openType  通知打开策略
     * @param openActivity 自定义打开的activity
     * @param openUrl      自定义打开的url
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        LogUtils.e(TAG, "onNotificationReceivedInApp, title: " + title + ", summary: "
                + summary + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
        mContext = context;
        // An in-app arrival is dispatched exactly like a background notification; openType,
        // openActivity and openUrl are only logged.
        notification(extraMap);
    }

    /**
     * 通知删除回调
     *
     * @param messageId messageId
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        LogUtils.e(TAG, "onNotificationRemoved");
        // Removal is only logged and dispatches nothing.
        mContext = context;
    }

    /**
     * 接收到通知数据，分发通知不同来源通知类型。
     *
     * @param extraMap:推送数据map
     */
    private void notification(Map<String, String> extraMap) {
        // A notification without extras posts no event.
        if (extraMap == null) {
            return;
        }
        // Map.get gives null for an absent key, so both values go through strSafe before they are
        // used as a switch key and as the event payload.
        String pushType = StringUtils.strSafe(extraMap.get("pushType"));
        String bizFlow = StringUtils.strSafe(extraMap.get("bizFlow"));
        // One PushEvent is built up front and attached to the codes that carry data; the
        // FuRegister and Audit codes are posted without it.
        PushEvent pushEvent = new PushEvent(pushType, bizFlow);
        // A String switch matches with equals and is case-sensitive, so "question" would fall to
        // default and post nothing.
        switch (StringUtils.strSafe(pushType)) {
            case PUSHTYPE_QUESTION: //查询问诊
                EventBusUtils.sendEvent(new BaseEvent(65284, pushEvent));
                break;
            case PUSHTYPE_VISIT: //来访
            // Visit and Clinic share code 65285; subscribers can still tell them apart through the
            // pushType inside pushEvent.
            case PUSHTYPE_CLINIC: //门诊
                EventBusUtils.sendEvent(new BaseEvent(65285, pushEvent));
                break;
            case PUSHTYPE_FUREGISTER: //随访挂号
                // Posted without a payload, so bizFlow is not passed on for this type.
                EventBusUtils.sendEvent(new BaseEvent(1044503));
                break;
            case PUSHTYPE_FUREMIND: //随访提醒
                EventBusUtils.sendEvent(new BaseEvent(1044502, pushEvent));
                break;
            case PUSHTYPE_AUDIT: //审核
                BaseEvent baseEvent = new BaseEvent(1044504);
                EventBusUtils.sendEvent(baseEvent);
                break;
            // Unknown push types are ignored.
            default:
                break;
        }
    }

    /**
     * 消息已被打开，分发通知不同来源通知类型。
     *
     * @param sentStr:推送数据String
     */
    private void notificationOpened(String sentStr) {
        // A null or empty payload opens nothing.
        if (StringUtils.isEmpty(sentStr)) {
            return;
        }
        // Only bizFlow and pushType are read from the parsed entity.
        PushRespEntity push = GsonUtils.fromJson(sentStr, PushRespEntity.class);
        String bizFlow = StringUtils.strSafe(push.getBizFlow());
        Bundle bundle = new Bundle();
        // MainActivity intent: it becomes the bottom of the back stack when the app is in the
        // background, and it is the only target for Audit.
        Intent intent = new Intent(mContext, MainActivity.class);
        // NEW_TASK lets the activity start from a context that is not an Activity, such as this
        // receiver's callback context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        String pushType = StringUtils.strSafe(push.getPushType());
        switch (pushType) {
            case PUSHTYPE_QUESTION: //查询问诊
                Intent questionIntent = new Intent(mContext, QuestionDetailActivity.class);
                questionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The flow id travels under the key "questionFlow"; the Visit and Clinic branch
                // reuses the same key.
                bundle.putString("questionFlow", bizFlow);
                questionIntent.putExtras(bundle);
                // In the foreground the detail screen opens on top of the current stack. In the
                // background, startActivities puts MainActivity beneath it, so Back from the
                // detail lands on the main screen.
                if (!MyApplication.getApplication().isBackground()) {
                    mContext.startActivity(questionIntent);
                } else {
                    mContext.startActivities(new Intent[]{intent, questionIntent});
                }
                break;
            case PUSHTYPE_VISIT: //来访
            case PUSHTYPE_CLINIC: //门诊
                Intent visitIntent = new Intent(mContext, VisitDetailActivity.class);
                visitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bundle.putString("questionFlow", bizFlow);
                visitIntent.putExtras(bundle);
                if (!MyApplication.getApplication().isBackground()) {
                    mContext.startActivity(visitIntent);
                } else {
                    mContext.startActivities(new Intent[]{intent, visitIntent});
                }
                break;
            case PUSHTYPE_FUREGISTER: //随访挂号
                // The follow-up register list gets no extras; bizFlow is unused for this type.
                Intent registerIntent = new Intent(mContext, FollowUpRegisterListActivity.class);
                registerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!MyApplication.getApplication().isBackground()) {
                    mContext.startActivity(registerIntent);
                } else {
                    mContext.startActivities(new Intent[]{intent, registerIntent});
                }
                break;
            case PUSHTYPE_FUREMIND: //随访提醒
                Intent scheduleIntent = new Intent(mContext, ScheduleDetailActivity.class);
                scheduleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The schedule screen takes bizFlow as the "follow_sch_flow" extra directly
                // instead of through the shared bundle.
                scheduleIntent.putExtra("follow_sch_flow", bizFlow);
                if (!MyApplication.getApplication().isBackground()) {
                    mContext.startActivity(scheduleIntent);
                } else {
                    mContext.startActivities(new Intent[]{intent, scheduleIntent});
                }
                break;
            case PUSHTYPE_AUDIT: //审核
                // Audit opens MainActivity with TAB_NUM set to 1, whether or not the app is in the
                // background.
                intent.putExtra("TAB_NUM", 1);
                mContext.startActivity(intent);
                break;
            // Unknown push types open nothing.
            default:
                break;
        }
    }

}
