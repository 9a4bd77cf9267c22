/*
 * Encrypts a string with AES and returns the ciphertext as single-line Base64. The key string is
 * always turned into exactly 16 bytes, so AES-128 is used whatever the key's length.
 */
package com.galnelor.doc.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具：AES/ECB/PKCS5Padding，结果为不换行的 Base64
 */
public class EncryptionUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private EncryptionUtils() {
    }

    /**
     * 用 key 加密并转为 Base64（key 的 UTF-8 字节截断或补 0 到 16 字节）
     */
    public static String encryptToBase64(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(toKeyBytes(key), "AES"));
            // Any GeneralSecurityException surfaces as an unchecked IllegalStateException, so
            // callers need no checked handling.
            byte[] encrypted = cipher.doFinal(StringUtils.strSafe(data).getBytes(UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    private static byte[] toKeyBytes(String key) {
        byte[] keyBytes = new byte[16];
        byte[] src = StringUtils.strSafe(key).getBytes(UTF_8);
        // Copies at most 16 bytes: a 20-byte key keeps its first 16, and a 10-byte key is followed
        // by 6 zero bytes from the new array.
        System.arraycopy(src, 0, keyBytes, 0, Math.min(src.length, keyBytes.length));
        return keyBytes;
    }
}
