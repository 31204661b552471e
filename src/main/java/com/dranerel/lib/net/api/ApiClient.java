/*
 * Holds the single Retrofit client that every API wrapper uses. init builds an OkHttp client whose
 * interceptor adds the app's headers to each request, plus a Gson-backed Retrofit on the given
 * base URL; create then yields service proxies. enqueue sends a call asynchronously and turns
 * every outcome, including empty bodies and network failures, into a BaseResponse tagged with the
 * caller's extra. That response goes first to the ResponseListener, then to EventBus.
 */
package com.dranerel.lib.net.api;

import com.dranerel.lib.bean.BaseResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口的 Retrofit 客户端：init 给出接口地址与应用的 ResponseListener（请求头的来源、返回的统一处理）。
 * 各接口用 create 得到服务，enqueue 发出请求：返回（或失败时 code -1 的空返回）带上请求方的
 * extra 标记，先交给 ResponseListener（未登录的返回在 toLogin 时转去登录），再经 EventBus 发给界面的 onEvent。
 */
public class ApiClient {

    /** 应用一侧：请求头与返回的统一处理 */
    public interface ResponseListener {
        /** toLogin：返回为未登录时是否转去登录界面 */
        void onResponse(BaseResponse response, boolean toLogin);

        /**
         * Asked again for each request, so header changes apply to the next call without calling
         * init again.
         */
        HashMap<String, String> getHeaders();
    }

    private static ApiClient instance;
    private Retrofit retrofit;
    private ResponseListener listener;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void init(String baseUrl, ResponseListener responseListener) {
        // Set before the client is built because the interceptor reads this field at request time.
        this.listener = responseListener;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        Map<String, String> headers = listener == null ? null : listener.getHeaders();
                        if (headers != null) {
                            for (Map.Entry<String, String> h : headers.entrySet()) {
                                // Entries with a null key or value are skipped; header() replaces
                                // any header of the same name already on the request.
                                if (h.getKey() != null && h.getValue() != null) {
                                    request.header(h.getKey(), h.getValue());
                                }
                            }
                        }
                        return chain.proceed(request.build());
                    }
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        if (retrofit == null) {
            // Every wrapper's service() goes through here, so no request can be made before init.
            throw new IllegalStateException("ApiClient.init has not been called");
        }
        return retrofit.create(service);
    }

    /** 发出请求，返回经 ResponseListener 与 EventBus 送出；type 用于网络错误时造一个空返回 */
    public <T extends BaseResponse> void enqueue(Call<T> call, final Class<T> type, final Object extra, final boolean toLogin) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                if (body == null) {
                    // Retrofit gives a null body for non-2xx replies, so a 500, for example,
                    // becomes an error response with desc "HTTP 500".
                    deliver(errorOf(type, "HTTP " + response.code()), extra, toLogin);
                } else {
                    deliver(body, extra, toLogin);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network and parse failures land here; desc is the throwable's message, which may
                // be null.
                deliver(errorOf(type, t.getMessage()), extra, toLogin);
            }
        });
    }

    private void deliver(BaseResponse response, Object extra, boolean toLogin) {
        if (response == null) {
            // errorOf returns null when the response type cannot be built, and then neither the
            // listener nor EventBus sees anything.
            return;
        }
        response.extra = extra;
        if (listener != null) {
            // The listener sees the response before EventBus subscribers, so its login handling
            // runs first.
            listener.onResponse(response, toLogin);
        }
        EventBus.getDefault().post(response);
    }

    private static <T extends BaseResponse> T errorOf(Class<T> type, String desc) {
        try {
            // Needs an accessible no-arg constructor on the response class; otherwise null is
            // returned.
            T t = type.getDeclaredConstructor().newInstance();
            t.code = BaseResponse.CODE_ERROR;
            t.desc = desc;
            return t;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
