/*
 * Builds one OkHttpClient when the class loads, with fixed timeouts and two application
 * interceptors. Every call made through getClient passes through both interceptors, in the order
 * they were added.
 */
package com.calrorix.liqws.net.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 全局唯一的 OkHttpClient。
 * <p>
 * 设置 {@code liqws.server}（系统属性，例如 http://127.0.0.1:8099/）时，代码中写死的 *.example 主机
 * 改由该地址应答，应用因此连到本机的后端替身（stubs/），而不改任何请求代码。
 */
public final class OkHttpManager {
    public static final OkHttpManager instance = new OkHttpManager();

    private final OkHttpClient client;

    private OkHttpManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new OkHttpInterceptor());
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url();
            // Read on each request, so setting the property later takes effect without rebuilding
            // the client.
            HttpUrl server = serverOverride();
            if (server == null || !url.host().endsWith(".example")) {
                return chain.proceed(request);
            }
            HttpUrl mapped = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
            return chain.proceed(request.newBuilder().url(mapped).build());
        });
        client = builder.build();
    }

    public static OkHttpManager getInstance() {
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** The server that answers for the *.example hosts, or null for the code's own hosts. */
    public static HttpUrl serverOverride() {
        String value = System.getProperty("liqws.server");
        // An unset, empty or unparsable value yields null, which leaves every request on its own
        // host.
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }
}
