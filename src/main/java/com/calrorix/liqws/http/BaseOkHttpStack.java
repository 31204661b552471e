/*
 * Lets Volley's HurlStack open connections through OkHttp by overriding createConnection to return
 * a connection from an OkUrlFactory wrapping one OkHttpClient. The client is supplied or created
 * in the constructor and reconfigured on each connection.
 */
package com.calrorix.liqws.http;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import com.android.volley.toolbox.HurlStack;

public class BaseOkHttpStack extends HurlStack {

    private OkHttpClient okHttpClient;
    private OkUrlFactory okUrlFactory;

    public BaseOkHttpStack() {
        this(new OkHttpClient());
    }

    public BaseOkHttpStack(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        // For https URLs a new SSLContext is built and installed on each call; if that setup
        // throws, the client keeps whatever socket factory it already had.
        if (url.getProtocol().equals("https")) {
            try {
                // default trust managers and hostname verification
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, null, new SecureRandom());
                okHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
            } catch (Exception e) {
                // Ignore
            }
        }
        // Timeouts are set on the shared client before the factory wraps it, so every connection
        // gets 10 second write, read and connect limits.
        okHttpClient.setWriteTimeout(10, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(10, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        // A new factory is made per call and stored in the field, replacing the previous one.
        okUrlFactory = new OkUrlFactory(okHttpClient);
        return okUrlFactory.open(url);
    }

}
