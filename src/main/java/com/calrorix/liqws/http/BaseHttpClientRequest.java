/*
 * Holds one process-wide Volley RequestQueue. It is built on the first getInstance call from the
 * application context, so no Activity passed in is retained.
 */
package com.calrorix.liqws.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 旧版本 Volley 请求的队列：整个应用一个队列，连接经 BaseOkHttpStack 由 OkHttp 建立。
 */
public class BaseHttpClientRequest {
    private static BaseHttpClientRequest instance;
    private final RequestQueue requestQueue;

    private BaseHttpClientRequest(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new BaseOkHttpStack());
    }

    /**
     * synchronized stops two first callers from building two queues. Later calls ignore their
     * context.
     */
    public static synchronized BaseHttpClientRequest getInstance(Context context) {
        if (instance == null) {
            instance = new BaseHttpClientRequest(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
