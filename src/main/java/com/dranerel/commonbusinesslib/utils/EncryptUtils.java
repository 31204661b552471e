/*
 * Hashes text with MD5 after encoding it in the given charset, and returns 32 lowercase hex
 * characters; null text gives an empty string.
 */
package com.dranerel.commonbusinesslib.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码在发送前的加密：按给定字符集取字节，MD5，小写十六进制。
 */
public class EncryptUtils {

    public static String encrypt(String text, String charset) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes as two hex digits, so -1 becomes ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // An unknown charset name surfaces here as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
