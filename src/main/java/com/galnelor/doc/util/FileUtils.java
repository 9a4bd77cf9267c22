/*
 * Resolves app-private locations for audio recordings and update package downloads, preferring
 * external app storage and falling back to internal storage when it is unavailable.
 */
package com.galnelor.doc.util;

import android.content.Context;
import android.os.Environment;

import com.galnelor.doc.common.MyApplication;

import java.io.File;

/**
 * 文件工具：录音目录、安装包下载文件
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 录音文件目录（应用缓存目录下的 audio，不存在时创建）
     */
    public static File getAudioDir() {
        Context context = MyApplication.getApplication();
        File base = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not available.
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "audio");
        if (!dir.exists()) {
            // The mkdirs result is not checked, so the returned directory may still not exist.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 删除录音目录下的全部录音文件
     */
    public static void deleteAudio() {
        File[] files = getAudioDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only plain files directly in the directory are removed; subdirectories and their
            // contents stay.
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * 创建安装包下载文件（同名旧文件先删除）
     */
    public static File createApkFile(String fileName) {
        Context context = MyApplication.getApplication();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // An empty name falls back to update.apk.
        String name = StringUtils.isEmpty(fileName) ? "update.apk" : fileName;
        File file = new File(dir, name);
        if (file.exists()) {
            // Removing an old file of the same name leaves no stale content under it. The file
            // itself is not created here; only its path is returned.
            file.delete();
        }
        return file;
    }
}
