/*
 * Shows or clears a count by posting, updating or cancelling one low-priority notification under a
 * fixed id and channel. Every call uses the application context and the same id. Each new count
 * therefore replaces the previous notification, and a count of zero or below removes it.
 */
package com.galnelor.doc.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 桌面角标：没有通用接口，用一条带数量的静默通知让支持的桌面显示角标，数量为 0 时移除
 */
public class BadgeUtils {

    private static final String CHANNEL_ID = "badge";
    /**
     * The same id is shared by notify and cancel; changing it would leave older badges that can no
     * longer be cancelled.
     */
    private static final int NOTIFY_ID = 0xBAD6E;

    private BadgeUtils() {
    }

    /**
     * 设置角标数量
     */
    public static void setCount(int count, Context context) {
        Context app = context.getApplicationContext();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        // Negative counts are treated like zero.
        if (count <= 0) {
            nm.cancel(NOTIFY_ID);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "未处理消息",
                    NotificationManager.IMPORTANCE_MIN);
            channel.setShowBadge(true);
            // Runs on each call; registering an existing channel id again does not add a second
            // channel.
            nm.createNotificationChannel(channel);
        }
        // Falls back to a system icon when the app has no icon resource id, because a small icon
        // is required.
        int icon = app.getApplicationInfo().icon != 0 ? app.getApplicationInfo().icon
                : android.R.drawable.stat_notify_chat;
        // setNumber carries the count that launchers read, and setOnlyAlertOnce keeps repeated
        // updates under the same id silent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(app.getApplicationInfo().loadLabel(app.getPackageManager()))
                .setContentText("您有" + count + "条待处理消息")
                .setNumber(count)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        try {
            nm.notify(NOTIFY_ID, builder.build());
        } catch (SecurityException e) {
            // Notifications are not permitted; the badge is simply not shown.
            LogUtils.e("BadgeUtils", "notify: " + e.getMessage());
        }
    }
}
