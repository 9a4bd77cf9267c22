/*
 * Keeps the dictionary list in an ACacheManager store rooted under the app's files directory and
 * answers lookups by scanning that list. Each lookup rereads the store through getAllSavedDict, so
 * the next lookup sees a saveDict call without this class holding any copy in memory.
 */
package com.galnelor.doc.util;

import android.content.Context;

import com.galnelor.doc.entity.response.Dict;
import com.galnelor.doc.manager.ACacheManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地字典缓存（与 MainActivity 共用 ACache 目录 cache_dir 和 key cache_dictinfo_key）
 */
public class DictUtils {

    private static final String CACHE_DIR = "cache_dir";
    private static final String KEY_DICT = "cache_dictinfo_key";
    /**
     * 诊断类型字典
     */
    private static final String DICT_TYPE_DIAG = "DiagType";

    private DictUtils() {
    }

    private static ACacheManager getCache(Context context) {
        // A manager for the same directory is obtained on every call; nothing is held between
        // calls.
        return ACacheManager.get(new File(context.getApplicationContext().getFilesDir(), CACHE_DIR));
    }

    /**
     * 读取全部已缓存的字典，无缓存时返回空列表
     */
    @SuppressWarnings("unchecked")
    public static List<Dict> getAllSavedDict(Context context) {
        Object cached = getCache(context).getAsObject(KEY_DICT);
        List<Dict> result = new ArrayList<>();
        // Anything that is not a List, including a missing entry, yields the empty list, and
        // elements that are not Dict are skipped.
        if (cached instanceof List) {
            for (Object o : (List<Object>) cached) {
                if (o instanceof Dict) {
                    result.add((Dict) o);
                }
            }
        }
        return result;
    }

    /**
     * 缓存字典列表
     */
    public static void saveDict(Context context, List<Dict> list) {
        // Stores a new ArrayList copy of the given list rather than the caller's list; a null list
        // is passed to put as null.
        getCache(context).put(KEY_DICT, list == null ? null : new ArrayList<>(list));
    }

    /**
     * 诊断类型名称（字典 DiagType 的第一项），没有时返回空串
     */
    public static String getDiagType(Context context) {
        Dict dict = getFirstDict(context, DICT_TYPE_DIAG);
        return dict == null ? "" : StringUtils.strSafe(dict.getDictName());
    }

    /**
     * 诊断类型标识（字典 DiagType 的第一项），没有时返回空串
     */
    public static String getDiagId(Context context) {
        // Scans the store again, separately from getDiagType, so the two results come from
        // separate reads.
        Dict dict = getFirstDict(context, DICT_TYPE_DIAG);
        return dict == null ? "" : StringUtils.strSafe(dict.getDictId());
    }

    private static Dict getFirstDict(Context context, String dictTypeId) {
        for (Dict dict : getAllSavedDict(context)) {
            // Returns the first entry in stored order whose type id matches; later entries of that
            // type are never used.
            if (StringUtils.equals(dictTypeId, dict.getDictTypeId())) {
                return dict;
            }
        }
        return null;
    }
}
