/*
 * Reads and writes single values in one private SharedPreferences file, choosing the typed
 * accessor from the runtime type of the value being stored or of the default being read. put and
 * get must agree on type for a key: a value stored as an Integer has to be read back with an
 * Integer default.
 */
package com.galnelor.doc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取（String、int、long、float、boolean）
 */
public class PreferencesUtils {

    private static final String FILE_NAME = "doc_config";

    private PreferencesUtils() {
    }

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存值，按值的类型写入
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            // A null value deletes the key instead of storing anything.
            editor.remove(key);
        } else {
            // Any other type, e.g. a Double 2.5, is stored as its toString text "2.5" and reads
            // back only as a String.
            editor.putString(key, value.toString());
        }
        // apply writes to disk asynchronously and returns at once.
        editor.apply();
    }

    /**
     * 读取值，返回与默认值相同的类型
     */
    public static Object get(Context context, String key, Object defValue) {
        SharedPreferences sp = getSp(context);
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        }
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }
}
