/*
 * Encrypts and decrypts byte arrays with single DES in ECB mode without padding, using a fixed key
 * that getKey cuts or zero-fills to eight bytes. With no padding, input lengths must be multiples
 * of eight or doFinal throws, and padding() produces such arrays from a string. mainEncryptionECB2
 * returns the ciphertext as Base64 text.
 */
package com.calrorix.liqws.utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Des3Utils {
    private static final String key = "DESKEY__";

    /**
     * DES加密
     *
     * @param datasource 需要加密的字节数组
     */
    public byte[] encryptData(byte[] datasource) throws Exception {
        byte[] keyBytes = key.getBytes();

        SecretKeySpec keySpec = new SecretKeySpec(getKey(keyBytes), "DES");
        // Cipher对象实际完成加密操作
        Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
        // 用密钥初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);

        return cipher.doFinal(datasource);
    }

    public byte[] decryptData(byte[] src) throws Exception {
        byte[] keyBytes = key.getBytes();
        SecretKeySpec keySpec = new SecretKeySpec(getKey(keyBytes), "DES");
        Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);

        return cipher.doFinal(src);
    }

    /**
     * 取前8个字节作为DES密钥，不足补0
     */
    public static byte[] getKey(byte[] key) {
        System.out.println(key.length);
        // Arrays.copyOf truncates longer input to 8 bytes and fills shorter input with zero bytes,
        // giving DES its fixed 8-byte key length.
        key = Arrays.copyOf(key, 8);
        SecretKeySpec skeySpec = new SecretKeySpec(key, "DES"); //已经是8个字节。
        return   skeySpec.getEncoded();
    }

    public static byte[] padding(String str) {
        byte[] oldByteArray;
        oldByteArray = str.getBytes();
        // Always adds 1 to 8 zero bytes: 5 bytes get 3 more for 8 in total, while an exact 16
        // bytes get a full extra 8 for 24.
        int numberToPad = 8 - oldByteArray.length % 8;
        byte later[] = new byte[oldByteArray.length + numberToPad];
        System.arraycopy(oldByteArray, 0, later, 0, oldByteArray.length);
        return later;
    }

    public String mainEncryptionECB2(byte[] data) {
        String encoding = "";
        try {
            // Base64.DEFAULT wraps long lines and ends the text with a newline, so the returned
            // string may carry line breaks.
            encoding = new String(Base64.encodeToString(encryptData(data), Base64.DEFAULT));
            byte[] bt =decryptData(Base64.decode((encoding), Base64.DEFAULT));
            String result = new String(bt,"UTF-8");
        } catch (Exception e) {
            // A failure in either cipher step is rethrown unchecked, so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
        return encoding;


    }
}
