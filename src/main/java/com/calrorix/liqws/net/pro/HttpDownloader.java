/*
 * Downloads a URL into a file inside a given directory, reporting progress through an optional
 * Android Handler. downLoadFromUrl reads the whole body through readInputStream, makes sure the
 * directory exists, writes the bytes and closes everything in its finally block. Any exception
 * along the way is logged and turns the result into null.
 */
package com.calrorix.liqws.net.pro;

import android.os.Handler;

import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.LQConstants;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader implements LQConstants{
    public HttpDownloader() {
        super();
    }
    /**
     * Buffers the whole response in memory, then writes it to filePath/toFileName. It returns
     * filePath, or null when the download fails.
     */
    public String downLoadFromUrl(String urlStr, String toFileName, String filePath, Handler mHandler){
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try{
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
            // HttpURLConnection throws here for error statuses such as 404, so those downloads
            // also return null.
            inputStream = conn.getInputStream();
            byte[] getData = readInputStream(inputStream,mHandler);
            createDirNew(filePath);
            File fDir1 = new File(filePath);
            if(!fDir1.exists())
                fDir1.mkdirs();
            File file = new File(fDir1 + "/" + toFileName);
            fos = new FileOutputStream(file);
            fos.write(getData);
        }catch (Exception e){
            KLog.eLog(e);
            return null;
        }finally{
            closeQuietly(fos);
            closeQuietly(inputStream);
            if(conn != null)
                conn.disconnect();
        }
        // The returned value is the directory, not the written file's path.
        return filePath;
    }
    private void closeQuietly(Closeable c){
        if(c == null)
            return;
        try{
            // Close errors are only logged, so a failure while closing after a successful write
            // still returns filePath.
            c.close();
        }catch (IOException e){
            KLog.eLog(e);
        }
    }
    //读取输入流，并通过Handler通知已读取的字节数
    private byte[] readInputStream(InputStream inputStream,Handler mHandler) throws IOException
    {
        byte[] buffer = new byte[1024];
        int len = 0;
        int len2 = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while((len = inputStream.read(buffer)) != -1){
            bos.write(buffer, 0, len);
            // Each message's what is the running byte total, not the chunk size: reads of 1024,
            // 1024 and 952 bytes send 1024, 2048 and 3000. No total length is sent.
            len2 += len;
            if(mHandler != null)
                mHandler.sendEmptyMessage(len2);
        }
        bos.close();
        return bos.toByteArray();
    }
    //创建文件要放置的目录
    private File createDirNew(String dir){
        File f = new File(dir);
        if(!f.exists())
            f.mkdirs();
        return f;
    }

}
