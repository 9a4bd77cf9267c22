/*
 * Downloads an update APK in a background service, shows its progress and then opens the system
 * installer for it. A caller first shows showUpdateDialog, whose update button asks for storage
 * permissions and then calls startDownLoadService, which starts the service with the URL and a
 * flag for a progress dialog. onHandleIntent fetches the URL, streams the body to a file while
 * updating one notification and, when the flag is set, posting DownStatusEvent values over the
 * event bus. On success it hands the file to an ACTION_VIEW intent; every failure path cancels the
 * notification and shows a toast.
 */
package com.galnelor.doc.manager;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.event.DownStatusEvent;
import com.galnelor.doc.entity.response.VersionRespEntity;
import com.galnelor.doc.util.AppUtils;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.FileUtils;
import com.galnelor.doc.util.PermissionUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateAppManager extends IntentService {
    /**
     * Computed when the class loads from the application's package name; used both as the
     * notification channel id and as the channel's visible name and description.
     */
    public static final String CHANNEL_ID = MyApplication.getApplication().getPackageName();

    private NotificationManager mNotifiManager;
    /**
     * Keyed by notification id; only mNotifiId is ever stored, so a present entry means the
     * progress notification is showing.
     */
    private Map<Integer, NotificationCompat.Builder> mNotifiBuildMap;
    private NotificationCompat.Builder mNotifiBuilder;
    private String mApkUrl;
    private String mApkFilePath;
    private Context mContext;
    /**
     * Fixed id shared by the notification, the map key and the PendingIntent request code, so only
     * one download notification can exist.
     */
    private int mNotifiId = 65433;
    /**
     * Last percentage reported; writeRespBodyToDisk compares against it so each percent is sent at
     * most once.
     */
    private int mProgress;
    private boolean isShowProgressdialog;

    public UpdateAppManager() {
        super("UpdateAppManager");
    }


    public static void startDownLoadService(Context context, String downUrl, boolean isShowProgressDialog) {
        // Only one download at a time: if the service is already running, the new request is
        // dropped with a toast rather than queued behind it.
        boolean isServicRunning = AppUtils.isServiceRunning(context, UpdateAppManager.class.getName());
        if (isServicRunning) {
            ToastUtils.showShort("已经在下载App中...");
            return;
        }
        Intent intent = new Intent(context, UpdateAppManager.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", downUrl);
        bundle.putBoolean("showprogressdialog", isShowProgressDialog);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        mApkUrl = bundle.getString("url");
        isShowProgressdialog = bundle.getBoolean("showprogressdialog");
        mContext = MyApplication.getApplication().getApplicationContext();
        mNotifiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification must name an existing channel, so it is created before
        // showNotification builds with CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通道名字
            CharSequence name = CHANNEL_ID;
            // 描述
            String description = CHANNEL_ID;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription(description);
            mNotifiManager.createNotificationChannel(mChannel);
        }
        mNotifiBuildMap = new HashMap<>();
        showNotification();
        try {
            OkHttpClient client = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder().url(mApkUrl);
            Request request = requestBuilder.build();
            //构造Call对象
            Call call = client.newCall(request);
            Response response = call.execute();
            // A non-2xx response is closed here because no body is read from it.
            if (!response.isSuccessful()) {
                response.close();
                updateError();
                return;
            }
            boolean isBodyToDisk = writeRespBodyToDisk(response.body());
            if (isBodyToDisk) {
                installApk();
            } else {
                updateError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            updateError();
        }
    }

    /**
     * Shared failure path for an HTTP error, a failed write and any thrown exception.
     */
    private void updateError() {
        cancel(mNotifiId);
        ToastUtils.showShort("下载更新失败");
    }

    public void showNotification() {
        // Guards against showing a second notification and re-sending the start event if called
        // again.
        if (mNotifiBuildMap.containsKey(mNotifiId)) {
            return;
        }
        ToastUtils.showShort("开始下载...");
        if (isShowProgressdialog) {
            DownStatusEvent event = new DownStatusEvent();
            event.setStatus(65281);
            EventBusUtils.sendEvent(new BaseEvent<>(65283, event));
        }
        mProgress = 0;
        mNotifiBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mNotifiBuilder.setContentTitle(ResUtils.getText(R.string.app_name) + "更新中...");
        mNotifiBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mNotifiBuilder.setWhen(System.currentTimeMillis());
        mNotifiBuilder.setOnlyAlertOnce(true);
        // Resets progress to 0 of 100 for each new download.
        mNotifiBuilder.setAutoCancel(true);
        mNotifiBuilder.setProgress(100, 0, false);
        mNotifiManager.notify(mNotifiId, mNotifiBuilder.build());
        mNotifiBuildMap.put(mNotifiId, mNotifiBuilder);
    }

    /**
     * Also sends status 65283 when the progress dialog is in use, so the listener learns the
     * download ended; installApk calls this too, not only the error path.
     */
    public void cancel(int notifyId) {
        mNotifiManager.cancel(notifyId);
        mNotifiBuildMap.remove(notifyId);
        if (isShowProgressdialog) {
            DownStatusEvent event = new DownStatusEvent();
            event.setStatus(65283);
            EventBusUtils.sendEvent(new BaseEvent<>(65283, event));
        }
    }

    public void updateProgress(int progress) {
        mProgress = progress;
        // The builder from the map is the same object as mNotifiBuilder, so setting progress on
        // either updates what gets rebuilt below.
        NotificationCompat.Builder builder = mNotifiBuildMap.get(mNotifiId);
        if (builder == null) {
            return;
        }
        mNotifiBuilder.setProgress(100, progress, false);
        mNotifiManager.notify(mNotifiId, builder.build());
        if (isShowProgressdialog) {
            DownStatusEvent event = new DownStatusEvent();
            event.setProgress(progress);
            event.setStatus(65282);
            EventBusUtils.sendEvent(new BaseEvent<>(65283, event));
        }
    }

    public void installApk() {
        // The progress notification is removed before launching the installer, even when no file
        // path was recorded.
        cancel(mNotifiId);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (StringUtils.isEmpty(mApkFilePath)) {
            return;
        }
        Uri uri;
        File apkFile = new File(mApkFilePath);
        // AndPermission supplies the URI for the file; on Android 7 and later the read-grant flag
        // lets the installer open it.
        uri = AndPermission.getFileUri(mContext, apkFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// Android 7 及以上授予URI读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Needed because mContext is the application context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, mNotifiId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotifiBuilder.setContentIntent(pendingIntent);
    }

    private boolean writeRespBodyToDisk(ResponseBody body) {
        int index = mApkUrl.lastIndexOf("/");
        String fileName = mApkUrl.substring(index + 1);
        File apkFile = FileUtils.createApkFile(fileName);
        mApkFilePath = apkFile.getAbsolutePath();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] fileReader = new byte[4096];
            // contentLength() is -1 when the server sends no length, which the fileSize > 0 check
            // treats as no progress.
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(apkFile);
            while (true) {
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
                fileSizeDownloaded += read;
                // 长度未知时不计算进度
                if (fileSize > 0) {
                    // Example: 500,000 of 2,000,000 bytes gives 50,000,000 / 2,000,000 = 25; the
                    // product is a long, so large files do not overflow.
                    int pro = (int) (fileSizeDownloaded * 100 / fileSize);
                    if (pro > mProgress) {
                        updateProgress(pro);
                    }
                }
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                // A return here replaces the earlier return true, so a failure closing either
                // stream reports the download as failed.
                return false;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void showUpdateDialog(Context context, VersionRespEntity entity) {
        final String isUpdate = entity.getIsUpdate();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(String.format(ResUtils.getText(R.string.str_update_tip_title), entity.getNewVersion()));
        // Only the literal "UnForce" counts as optional; any other value, including null, is
        // treated as a forced update with no "next time" button.
        if (TextUtils.equals(isUpdate, "UnForce")) {
            builder.setMessage(String.format(ResUtils.getText(R.string.str_update_tip_msg), entity.getFileSize()));
            builder.setNegativeButton(ResUtils.getText(R.string.str_next_try), null);
        } else {
            builder.setMessage(String.format(ResUtils.getText(R.string.str_update_force_msg), entity.getFileSize()));
        }
        builder.setPositiveButton(ResUtils.getText(R.string.str_update), null);
        // The click listener is attached after show() so it replaces the default one that would
        // dismiss the dialog, letting a forced update keep it open.
        AlertDialog updateDialog = builder.show();
        updateDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            PermissionUtils.getInstance().request(context, (permissions, requestCode) -> {
                if (StringUtils.isEmpty(entity.getUpdateUrl())) {
                    return;
                }
                boolean isunforce = TextUtils.equals(isUpdate, "UnForce");
                // The progress dialog flag is set only for forced updates, whose dialog stays on
                // screen; an optional update dismisses its dialog and relies on the notification.
                UpdateAppManager.startDownLoadService(context, entity.getUpdateUrl(), !isunforce);
                if (isunforce) {
                    updateDialog.dismiss();
                }
            }, 0, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        });
    }
}
