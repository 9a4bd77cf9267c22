/*
 * Measures and empties the app's internal and external cache directories by walking their trees
 * recursively. The external directory takes part only while external storage is mounted. Both the
 * total and the deletion leave the directories themselves in place.
 */
package com.galnelor.doc.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小统计与清除（内部和外部缓存目录）
 */
public class DataCleanUtils {

    private DataCleanUtils() {
    }

    /**
     * 缓存总大小文字，如 1.25MB
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (isExternalMounted()) {
            // getExternalCacheDir can still return null here; getFolderSize treats null as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * 清除缓存目录中的内容（保留目录本身）
     */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        if (isExternalMounted()) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when an I/O error occurs, and that case counts as zero bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before delete because File.delete fails on a non-empty
            // directory; failed deletes are ignored.
            deleteChildren(child);
            child.delete();
        }
    }

    private static String formatSize(long size) {
        // Thresholds use 1024. For example, 1310720 bytes is 1280 KB, which is not below 1024, so
        // it becomes 1.25MB.
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            // Locale.US keeps the decimal separator a dot whatever the device language is.
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }
}
