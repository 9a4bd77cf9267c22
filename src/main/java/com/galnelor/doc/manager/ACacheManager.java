/*
 * Stores Serializable objects on disk, one file per key inside a cache directory, and reads them
 * back. get hands out one shared instance per absolute path, so all callers using that path share
 * one lock. put writes a temporary file and renames it over the target, and getAsObject returns
 * null on any failure.
 */
package com.galnelor.doc.manager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件缓存：按 key 保存可序列化对象，每个 key 一个文件
 */
public class ACacheManager {

    /**
     * Read and written only inside get's synchronized block; keys are absolute paths.
     */
    private static final Map<String, ACacheManager> mInstanceMap = new HashMap<>();

    private final File mCacheDir;

    private ACacheManager(File cacheDir) {
        this.mCacheDir = cacheDir;
    }

    /**
     * 获取某个目录的缓存（同一目录共用一个实例）
     */
    public static ACacheManager get(File cacheDir) {
        synchronized (mInstanceMap) {
            String key = cacheDir.getAbsolutePath();
            ACacheManager manager = mInstanceMap.get(key);
            if (manager == null) {
                manager = new ACacheManager(cacheDir);
                mInstanceMap.put(key, manager);
            }
            return manager;
        }
    }

    /**
     * 保存对象（覆盖同 key 的旧值，value 为 null 时删除）
     * The directory is created again when missing, e.g. after the cache was cleared.
     */
    public synchronized void put(String key, Serializable value) {
        File file = getFile(key);
        // A null value removes the entry, so a later getAsObject for that key returns null.
        if (value == null) {
            file.delete();
            return;
        }
        if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
            return;
        }
        // Writing beside the target first means that if serialization throws, the target keeps its
        // old content and only the temporary file is deleted.
        File tmp = new File(mCacheDir, file.getName() + ".tmp");
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(tmp));
            out.writeObject(value);
            out.close();
            // Cleared after a successful close so the finally block does not close the stream a
            // second time.
            out = null;
            // If the rename cannot replace an existing file, the old file is deleted and the
            // rename is tried again.
            if (!tmp.renameTo(file)) {
                file.delete();
                tmp.renameTo(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 读取对象，不存在或读取失败时返回 null
     */
    public synchronized Object getAsObject(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // Returns a plain Object, so callers cast it to the type they stored.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private File getFile(String key) {
        // The file name is the key's hashCode, so key "a" maps to file "97"; distinct keys with
        // equal hash codes share one file, and a null key throws NullPointerException here.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
