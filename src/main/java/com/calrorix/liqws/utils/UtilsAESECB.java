/*
 * Converts strings to and from Base64 AES/ECB ciphertext with a fixed class-level key, and
 * separately rewrites a text file into a shifted-character form. aesEncrypt and aesDecrypt each
 * build their own Cipher per call and swallow failures. encodeFile reads the source, drops comment
 * and blank lines, shifts characters through builder2Encode and writes the result with
 * generateFile.
 */
package com.calrorix.liqws.utils;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class UtilsAESECB implements LQConstants {
    static String keyTest = "AES_KEY_PLACEHLD";
    /**
     * 加密方法
     * @param content 需要加密的内容
     */
    public static String aesEncrypt(String content) {
        try {

            // keyTest's bytes are the AES key, so their count must be 16, 24 or 32, or init throws
            // and control lands in the catch below.
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyTest.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] result = cipher.doFinal(content.getBytes());
            return Base64.encodeToString(result, Base64.DEFAULT);

        } catch(Exception e) {
            e.printStackTrace();
        }

        // On any failure the caller gets the original plaintext back, so the result alone does not
        // show whether encryption happened.
        return content;
    }

    /**
     * 解密方法
     * @param content 待解密内容
     */
    public static String aesDecrypt(String content) {
        try {
            // The input is URL-decoded before Base64 decoding, so percent escapes such as %2B
            // become their characters first.
            content = URLDecoder.decode(content, "UTF-8");
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyTest.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] result = cipher.doFinal(android.util.Base64.decode(content, Base64.DEFAULT));
            return new String(result);
        } catch(Exception e) {
            e.printStackTrace();
        }


        // Empty text signals any failure, including bad Base64, a wrong key or bad padding.
        return "";
    }
    private static boolean encodeFile(String fileIn,String fileOut){
        File file=new File(fileIn);
        try {
            if (!file.exists()){
                return false;
            }
            StringBuilder stringBuilder=new StringBuilder();

            BufferedReader bufferedReader = null;
            bufferedReader  = new BufferedReader(
                    new FileReader(file));

            String str;
            while((str=bufferedReader.readLine())!=null){
                // Lines that start with # after trimming, and blank lines, are dropped; kept lines
                // are stored untrimmed with a newline appended.
                if(str.trim().startsWith("#")||str.trim().equals("")){
                    continue;
                }else{
                    stringBuilder.append(str+"\n");
                }
            }

            String result= builder2Encode(stringBuilder.toString());
            generateFile(result, fileOut);

        }catch (IOException e){
            e.printStackTrace();
            return  false;
        }
        return true;
    }

    private static String builder2Encode(String res){

        StringBuilder stringBuilder=new StringBuilder();
        long len=res.length();
        for(int i=0;i<len;i++){
            // Each char is raised by its index modulo 5, so the shifts cycle 0,1,2,3,4: "aaaaaa"
            // becomes "abcdea".
            stringBuilder.append((char) ((int) res.charAt(i) + i % 5));
        }
        return stringBuilder.toString();
    }


    /**
     * 保存指定的源字符串到指定的文件中
     * @param sSource
     * @param filePathAndName
     */
    private static void generateFile(String sSource,String filePathAndName){
        try {
            File file=new File(filePathAndName);
            // Missing parent folders are created before the file; an existing file is overwritten
            // from the start by FileOutputStream.
            if(!file.exists()){
                new File(file.getParent()).mkdirs();
                file.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(sSource.getBytes());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
