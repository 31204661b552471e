/*
 * Downloads a text file over HTTP and returns its contents as one string, either from a
 * caller-given address or from a fixed version file. Both methods open an HttpURLConnection with
 * the same connect and read timeouts, decode with the caller's charset and join lines without
 * separators. readTxtFile rethrows failures, while getServerVersion returns an empty string.
 */
package com.calrorix.liqws.http;

import com.calrorix.liqws.utils.LQConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateByTXTProtocol implements LQConstants {

    /**
     * Milliseconds, applied to both connecting and reading, so 30000 means 30 seconds for each.
     */
    private int timeOut = 30000;

    /**
     * 读取txt文件的内容
     *
     * @param netlocation 想要读取的文件对象
     * @return 返回文件内容
     */
    public String readTxtFile(final String netlocation, final String encodeType) throws Exception {
        String result = "";
        BufferedReader bufReader = null;
        try {
            //1.建立通道对象
            URL gotoURL = new URL(netlocation);
            HttpURLConnection con = (HttpURLConnection) gotoURL.openConnection();
            con.setConnectTimeout(timeOut);
            con.setReadTimeout(timeOut);
            //2.获取输入流
            InputStream inputStream = con.getInputStream();

            //3.将字节流转换为字符流
            InputStreamReader isr = new InputStreamReader(inputStream, encodeType);

            //4.为字符输入流添加缓冲
            bufReader = new BufferedReader(isr);
            StringBuffer stringBuffer = new StringBuffer();
            String line = "";
            //5.读取数据
            while ((line = bufReader.readLine()) != null) {
                stringBuffer.append(line);
            }
            result = stringBuffer.toString();
        } catch (Exception e) {
            throw e;
        } finally {
            try {
                // If the connection failed before the reader was made, this close throws on null;
                // that is caught and printed here, and the original exception still propagates.
                bufReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * 获取服务器版本号
     */
    public String getServerVersion(final String encodeType) {
        String strURL = "https://o2o.shop.example/APPUpdate/Android/version_android20200207.txt";
        String result = "";
        URL url;
        try {
            url = new URL(strURL);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(timeOut);
            con.setReadTimeout(timeOut);
            // An unknown encodeType or any I/O failure, including an HTTP error response, is
            // caught below and yields the empty string.
            InputStream in = con.getInputStream();
            try {
                BufferedReader bufReader = new BufferedReader(new InputStreamReader(
                        in, encodeType));
                StringBuffer stringBuffer = new StringBuffer();
                String line = "";
                while ((line = bufReader.readLine()) != null) {
                    stringBuffer.append(line);
                }
                result = stringBuffer.toString();
            } finally {
                try {
                    // The stream is closed first, and disconnect still runs even if that close
                    // throws.
                    in.close();
                } finally {
                    con.disconnect();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
