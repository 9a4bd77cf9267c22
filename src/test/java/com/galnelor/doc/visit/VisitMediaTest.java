/*
 * Covers live chat refresh through a RabbitMQ broker, sending images from the gallery and the
 * camera, and voice recording with preview, sending and playback. It runs under Robolectric with
 * Microphone as the MediaRecorder shadow, so starting a recording writes chosen bytes to the
 * output file. Touches, looper time and activity results are driven by hand. The stored messages
 * and files are read back from the server store and over HTTP. The broker test connects to
 * whatever broker the app's resources name, so that broker must be reachable.
 */
package com.galnelor.doc.visit;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.VisitDetailDataAdapter;
import com.galnelor.doc.entity.response.VisitDetailRespEntity;
import com.galnelor.doc.util.FileUtils;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

import docserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * RabbitMQ 实时刷新, 发图片(相册/拍照、压缩、上传), 语音(录音、试听、发送、播放)
 */
@Config(shadows = VisitMediaTest.Microphone.class)
public class VisitMediaTest extends VisitJobTest {

    /** 向本机 RabbitMQ 的两个 routing key 发消息, 打开的复诊聊天都重新载入第 1 页 */
    @Test
    public void brokerMessageReloadsOpenChat() throws Exception {
        Activity visit = openVisit("李芳");
        AppHost.awaitText(visit, "有，早上特别明显。");
        // Host, port, credentials, virtual host and exchange all come from the app's own
        // resources, so the test publishes where the app listens.
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(visit.getString(R.string.rabbitmq_host));
        factory.setPort(visit.getResources().getInteger(R.integer.rabbitmq_port));
        factory.setUsername(visit.getString(R.string.rabbitmq_user));
        factory.setPassword(visit.getString(R.string.rabbitmq_password));
        factory.setVirtualHost(visit.getString(R.string.rabbitmq_vhost));
        String exchange = visit.getString(R.string.rabbitmq_exchange);
        try (Connection connection = factory.newConnection()) {
            Channel channel = connection.createChannel();
            // The exchange is declared as a durable topic exchange; redeclaring an existing one
            // with the same settings has no effect.
            channel.exchangeDeclare(exchange, "topic", true);
            // The message is stored first because the published body is only "{}": the chat can
            // show the text only by reloading from the server.
            patientSays("V0003", "鼻塞也加重了。");
            // The routing keys have the form "<kind>.<questionFlow>.doc"; both the question and
            // the auditRecipe kind must lead to a reload.
            publishUntilShown(channel, exchange, "question.V0003.doc", visit, "鼻塞也加重了。");
            patientSays("V0003", "处方审核结果出来了吗？");
            publishUntilShown(channel, exchange, "auditRecipe.V0003.doc", visit, "处方审核结果出来了吗？");
        }
    }

    /**
     * Appends a patient text message to the consult in the store, using the store's id generator
     * and current-time text.
     */
    private void patientSays(String questionFlow, String text) {
        Store.Msg m = new Store.Msg();
        m.questionDetailFlow = server().store().id("M");
        m.time = server().store().nowText();
        m.senderTypeId = "Pat";
        m.detailTypeId = "TxtImg";
        m.content = text;
        consult(questionFlow).messages.add(m);
    }

    /** 订阅在后台线程建立, 所以每半秒发一次, 直到聊天里出现新消息 */
    private static void publishUntilShown(Channel channel, String exchange, String key, Activity visit, String text) {
        // The counter is held in an array so the lambda can change it.
        int[] step = {0};
        AppHost.await(() -> {
            // Publishes on polls 0, 25, 50 and so on, until the text appears, and never between
            // those polls.
            if (step[0]++ % 25 == 0) {
                try {
                    channel.basicPublish(exchange, key, null, "{}".getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    // The checked exception is wrapped so it can leave the lambda and fail the
                    // wait.
                    throw new IllegalStateException(e);
                }
            }
            return AppHost.screenText(visit).contains(text);
        });
    }

    /** 从相册选图, 压缩后上传, 作为图片消息发出; 服务端按之后返回的地址送回同一份文件 */
    @Test
    public void sendPhotoFromGallery() throws Exception {
        // Permissions are granted up front so no permission request stands in the way of the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity visit = openVisit("陈静");
        click(visit, R.id.ibtn_plus);
        click(visit, R.id.tv_send_img);
        clickText(visit, "从相册选择");
        ShadowActivity.IntentForResult pick = nextForResult(visit);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(65281, pick.requestCode);

        // An 800x600 PNG is written to the cache and returned as the picked image's URI.
        File photo = new File(visit.getCacheDir(), "picked.png");
        Files.write(photo.toPath(), png(800, 600));
        shadowOf(visit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload and the send run in the background; the wait ends once the last message holds
        // one image name.
        AppHost.await(() -> lastMsg("V0001").imgNames.size() == 1);
        String name = lastMsg("V0001").imgNames.get(0);
        assertEquals("Doc", lastMsg("V0001").senderTypeId);
        assertEquals("question", server().store().files.get(name).usage);
        assertEquals("上传成功", lastToast());

        // 上传的是压缩后的文件; 刷新后的图片消息给出地址, 按地址取回同一份字节
        byte[] stored = server().store().files.get(name).bytes;
        // The stored bytes equal the newest "COMPRESS_" file in external cache_photo, so the
        // compressed copy was uploaded and not the picked file.
        assertArrayEquals(Files.readAllBytes(newest(new File(Environment.getExternalStorageDirectory(), "cache_photo"), "COMPRESS_").toPath()), stored);
        VisitDetailDataAdapter adapter = adapter(visit);
        // Waits until the last chat item, reloaded from the server, carries a photo whose
        // small-image name is an http URL.
        AppHost.await(() -> {
            VisitDetailRespEntity.DetailListBean last = adapter.getDataList().get(adapter.getItemCount() - 1);
            return last.getPhotoUrlModelList() != null && !last.getPhotoUrlModelList().isEmpty()
                    && last.getPhotoUrlModelList().get(0).getSmallImgName().startsWith("http");
        });
        String url = adapter.getDataList().get(adapter.getItemCount() - 1).getPhotoUrlModelList().get(0).getSmallImgName();
        // Fetching that URL returns exactly the uploaded bytes.
        assertArrayEquals(stored, get(url));
    }

    /** 拍照的照片同样压缩上传; 读不出图片的选择提示"获取图片出错", 不发送 */
    @Test
    public void cameraPhotoAndUnreadablePick() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity visit = openVisit("陈静");
        int before = consult("V0001").messages.size();

        click(visit, R.id.tv_send_img);
        clickText(visit, "从相册选择");
        ShadowActivity.IntentForResult pick = nextForResult(visit);
        // The file is never created, so the app cannot read the picked image.
        File gone = new File(visit.getCacheDir(), "deleted.png");
        shadowOf(visit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        AppHost.idle();
        assertEquals("获取图片出错", lastToast());
        // The failed pick adds no message.
        assertEquals(before, consult("V0001").messages.size());

        click(visit, R.id.tv_send_img);
        clickText(visit, "拍照");
        ShadowActivity.IntentForResult take = nextForResult(visit);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        assertEquals(65282, take.requestCode);
        // The camera intent carries an output URI for the app's own file.
        assertNotNull(take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // 相机把照片写进交给它的文件
        Files.write(newest(new File(Environment.getExternalStorageDirectory(), "cache_photo"), "IMG_").toPath(), png(640, 480));
        // The camera result carries no data; the app reads the photo from its own output file.
        shadowOf(visit).receiveResult(take.intent, Activity.RESULT_OK, null);
        AppHost.await(() -> consult("V0001").messages.size() == before + 1);
        assertEquals(1, lastMsg("V0001").imgNames.size());
        assertTrue(server().store().hasFile(lastMsg("V0001").imgNames.get(0)));
    }

    /** 按住说话录 3 秒, 试听, 发送(上传语音后提交), 再点聊天里的语音播放 */
    @Test
    public void recordPreviewSendAndPlayVoice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity visit = openVisit("陈静");
        // Switching to voice input shows the hold-to-talk button and hides the text reply button.
        click(visit, R.id.iv_btn_audio_keyboard);
        TextView talk = visit.findViewById(R.id.tv_audio);
        AppHost.await(talk::isShown);
        assertFalse(visit.findViewById(R.id.tv_send_msg).isShown());

        // The bytes are not decoded anywhere; Microphone writes them out as they are, and the
        // server copy is compared to them.
        byte[] voice = "ADTS-AAC voice sample".getBytes(StandardCharsets.UTF_8);
        File recording = record(talk, 3000, voice, false);
        Dialog send = latestDialog();
        assertTrue(send.isShowing());
        // Preview plays through the adapter's media player holder.
        send.findViewById(R.id.ll_btn_lis).performClick();
        AppHost.idle();
        assertTrue(adapter(visit).getMediaPlayerHolder().isPlaying());
        send.findViewById(R.id.ll_btn_send).performClick();

        AppHost.await(() -> "Audio".equals(lastMsg("V0001").detailTypeId));
        Store.Msg sent = lastMsg("V0001");
        // A 3000 ms recording is sent with a duration of 3 seconds.
        assertEquals(3, sent.audioDuration);
        assertArrayEquals(voice, server().store().files.get(sent.audioName).bytes);
        assertFalse(send.isShowing());
        assertFalse(adapter(visit).getMediaPlayerHolder().isPlaying());
        // Sending leaves the local recording file in place.
        assertTrue(recording.exists());

        // 点聊天里的语音条: 按服务端给的地址播放, 再点一次停止
        String url = server().store().url(sent.audioName);
        // Tells ShadowMediaPlayer that this URL lasts 3000 ms and prepares with no delay, so the
        // chat's player can open it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AppHost.awaitText(visit, "3\"");
        // The duration label's parent is the bubble that takes the click.
        View bubble = (View) AppHost.findText(visit, "3\"").getParent();
        bubble.performClick();
        AppHost.idle();
        assertTrue(adapter(visit).getMediaPlayerHolder().isPlaying());
        bubble.performClick();
        AppHost.idle();
        assertFalse(adapter(visit).getMediaPlayerHolder().isPlaying());
        assertArrayEquals(voice, get(url));
    }

    /** 不到 2 秒提示"录音时间太短", 上滑松开取消并删掉录音, 都不发送; 按满 60 秒自动停止, 只发前 60 秒 */
    @Test
    public void recordingLimits() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity visit = openVisit("陈静");
        int before = consult("V0001").messages.size();
        click(visit, R.id.iv_btn_audio_keyboard);
        TextView talk = visit.findViewById(R.id.tv_audio);
        AppHost.await(talk::isShown);
        Dialog shown = latestDialog();

        // 1500 ms is under the 2-second minimum: a toast appears and no send dialog opens, so the
        // latest dialog is still the earlier one.
        record(talk, 1500, new byte[]{1, 2, 3}, false);
        assertEquals("录音时间太短", lastToast());
        assertEquals(shown, latestDialog());

        // Sliding off the button before release cancels the recording and deletes its file.
        File cancelled = record(talk, 3000, new byte[]{1, 2, 3}, true);
        assertFalse(cancelled.exists());
        assertEquals(shown, latestDialog());
        assertEquals("长按说话", talk.getText().toString());
        AppHost.idle();
        assertEquals(before, consult("V0001").messages.size());

        // 61000 ms runs past the 60-second cap, so recording stops by itself and the message
        // carries 60.
        record(talk, 61000, new byte[]{4, 5, 6}, false);
        Dialog send = latestDialog();
        assertTrue(send != shown && send.isShowing());
        send.findViewById(R.id.ll_btn_send).performClick();
        AppHost.await(() -> consult("V0001").messages.size() == before + 1);
        assertEquals(60, lastMsg("V0001").audioDuration);
    }

    /**
     * 按住按钮录音 millis 毫秒后松开(cancel 为真时先滑出按钮); 返回录音文件
     */
    private static File record(TextView talk, long millis, byte[] voice, boolean cancel) {
        // The bytes must be set before touch-down, because Microphone.start reads them during the
        // press.
        Microphone.sVoice = voice;
        touch(talk, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals("松开结束", talk.getText().toString());
        // sPath is already set here because the shadow's start runs during the touch-down
        // dispatch.
        File file = new File(Microphone.sPath);
        // Registers the recording's length so a MediaPlayer opened on this file reports millis as
        // its duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo((int) millis, 0));
        // Advances the main looper's clock by millis and runs the timers that fall due, such as
        // the 60-second cap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        if (cancel) {
            // Moving to y = -500, far above the button, and releasing there is the cancel gesture.
            touch(talk, MotionEvent.ACTION_MOVE, 10, -500);
            touch(talk, MotionEvent.ACTION_UP, 10, -500);
        } else {
            touch(talk, MotionEvent.ACTION_UP, 10, 10);
        }
        AppHost.idle();
        return file;
    }

    /** 录音机替身不写文件: 开始录音时把"麦克风听到的"字节写进输出文件 */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Static state shared between the test and the shadow: the bytes to record and the last
         * output path.
         */
        static byte[] sVoice;
        static String sPath;

        @Implementation
        @Override
        protected void start() {
            super.start();
            // The output path is the one the app set on the recorder.
            sPath = getOutputPath();
            try {
                // The bytes are written when recording starts, so the file exists while the button
                // is still held.
                Files.write(new File(sPath).toPath(), sVoice);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** 界面接下来为结果启动的 Intent(跳过此前普通启动的) */
    private static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        // A single-element array lets the lambda hand the found intent back.
        ShadowActivity.IntentForResult[] next = {null};
        AppHost.await(() -> {
            ShadowActivity.IntentForResult started;
            // Drains the recorded starts; plain starts have a negative request code and are
            // discarded. Entries drained on a failed poll are gone for later polls.
            while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (started.requestCode >= 0) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same; the event is recycled after dispatch.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static byte[] png(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // A varying colour pattern masked to 24-bit RGB; for example pixel (1,1) gets
                // 1*7+1*13 = 20.
                image.setRGB(x, y, (x * 7 + y * 13) & 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static File newest(File dir, String prefix) {
        // listFiles returns null if the directory cannot be listed, which the assert rejects; an
        // empty result makes files[0] throw.
        File[] files = dir.listFiles((d, n) -> n.startsWith(prefix));
        assertNotNull(files);
        // Sorts by last-modified time, newest first.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files[0];
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Asserts HTTP 200 before reading the body.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads in 8 KB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
