/*
 * Shares a single Gson instance, which is thread-safe, for converting JSON to objects.
 */
package com.galnelor.doc.util;

import com.google.gson.Gson;

/**
 * Gson 工具
 */
public class GsonUtils {

    private static final Gson mGson = new Gson();

    private GsonUtils() {
    }

    /**
     * json 转对象
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Malformed JSON throws Gson's JsonSyntaxException to the caller.
        return mGson.fromJson(json, clazz);
    }
}
