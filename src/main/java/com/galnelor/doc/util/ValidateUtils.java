/*
 * Checks phone number and password formats for input forms; both checks return false for null.
 */
package com.galnelor.doc.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidateUtils {

    /**
     * 11 位大陆手机号：1 开头，第二位 3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private ValidateUtils() {
    }

    /**
     * 是否为手机号
     */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    /**
     * 是否为强密码：8-20 位，同时包含字母和数字，不含空白
     */
    public static boolean isHightSafePassword(String s) {
        // Length is counted in UTF-16 chars.
        if (s == null || s.length() < 8 || s.length() > 20) {
            return false;
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                return false;
            }
            // Only ASCII letters and digits count, so punctuation is allowed but satisfies neither
            // requirement; e.g. "abcdefgh" fails for lack of a digit, while "abc12345" passes.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else if (c >= '0' && c <= '9') {
                hasDigit = true;
            }
        }
        return hasLetter && hasDigit;
    }
}
