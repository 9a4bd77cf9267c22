/*
 * Null-tolerant string helpers: every method accepts null arguments without throwing, and the
 * widget getters return trimmed text. generatePatInfo and strJoin build their results by appending
 * only usable parts and write a separator only between parts that were actually written.
 */
package com.galnelor.doc.util;

import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * null 转为空串
     */
    public static String strSafe(String s) {
        return s == null ? "" : s;
    }

    /**
     * 是否为空（null 或长度为 0）
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 是否不为空
     */
    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * 比较两个字符串（两个 null 视为相等）
     */
    public static boolean equals(String a, String b) {
        // Null equals only null, so equals(null, "") is false.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 获取输入框中去掉首尾空白的文字
     */
    public static String getEditText(EditText et) {
        if (et == null || et.getText() == null) {
            return "";
        }
        return et.getText().toString().trim();
    }

    /**
     * 获取 TextView 中去掉首尾空白的文字
     */
    public static String getTextView(TextView tv) {
        if (tv == null || tv.getText() == null) {
            return "";
        }
        return tv.getText().toString().trim();
    }

    /**
     * 为空时返回默认值
     */
    public static String isEmptyDefaultValue(String s, String def) {
        return isEmpty(s) ? def : s;
    }

    /**
     * 替换全部 target 为 replacement
     */
    public static String getReplace(String s, String target, String replacement) {
        // An empty target would make String.replace insert the replacement between every
        // character, e.g. "ab" becoming "xaxbx".
        if (isEmpty(s) || isEmpty(target)) {
            return strSafe(s);
        }
        return s.replace(target, strSafe(replacement));
    }

    /**
     * 生成就诊人信息：姓名 性别 年龄
     */
    public static String generatePatInfo(String name, String sex, String age) {
        StringBuilder sb = new StringBuilder();
        appendPart(sb, name);
        appendPart(sb, sex);
        if (isNotEmpty(age)) {
            // Only all-digit ages get the 岁 suffix: "35" becomes "35岁", while "3个月" is kept as it
            // is.
            appendPart(sb, age.matches("\\d+") ? age + "岁" : age);
        }
        return sb.toString();
    }

    /**
     * Empty parts are skipped and the two-space separator goes only after an earlier part, e.g.
     * name "X", empty sex and age "8" give "X  8岁".
     */
    private static void appendPart(StringBuilder sb, String part) {
        if (isEmpty(part)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append("  ");
        }
        sb.append(part);
    }

    /**
     * 用分隔符连接列表（跳过 null）
     */
    public static String strJoin(List<String> list, String sep) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (String s : list) {
            if (s == null) {
                continue;
            }
            // Checking the builder length rather than the position means skipped nulls leave no
            // doubled separators, e.g. ["a", null, "b"] with "," gives "a,b"; an empty first
            // element also gets no separator after it.
            if (sb.length() > 0) {
                sb.append(strSafe(sep));
            }
            sb.append(s);
        }
        return sb.toString();
    }
}
