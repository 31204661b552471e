/*
 * Sends behaviour reports as form POSTs on one shared OkHttp client. init stores the context,
 * report address, debug flag, app name and header source in static fields, so a single init serves
 * this class and every subclass. pageTag, referer and url are instance fields, so each singleton
 * keeps its own. reportPage, reportEvent and reportClick shape their arguments and then call send,
 * which builds the form, copies the headers and enqueues the request.
 */
package com.dranerel.lib.report.core;

import android.content.Context;
import android.text.TextUtils;

import com.dranerel.lib.base.util.LogUtil;
import com.dranerel.lib.net.api.ApiClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 行为上报：页面、点击与事件以表单 POST 发到 init 给出的上报地址，带着当前页面标记、来源与地址；
 * 未 init 或地址为空时不上报。发送在后台进行，失败只记日志。
 */
public class ReportManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static Context appContext;
    private static String reportUrl;
    private static boolean debug;
    private static String appName;
    /**
     * Asked for headers on every report; when it is null, the request carries only OkHttp's own
     * headers.
     */
    private static ApiClient.ResponseListener headerSource;
    private static ReportManager instance;

    /**
     * Public and mutable. reportClick falls back to it when no ptag is given, and send always
     * includes it in the form.
     */
    public String pageTag = "";
    private String referer = "";
    private String url = "";

    public static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void init(Context context, String url, boolean isDebug, String name, ApiClient.ResponseListener headers) {
        // Keeps the application context rather than the one passed in, so the stored context is
        // not tied to a single activity.
        appContext = context.getApplicationContext();
        reportUrl = url;
        debug = isDebug;
        appName = name;
        headerSource = headers;
    }

    public void setReferer(String referer) {
        this.referer = referer == null ? "" : referer;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    public void reportPage(String ptag, String pageUrl, String userId) {
        send("page", ptag, pageUrl, userId, null);
    }

    public void reportEvent(String eventId, String extra) {
        send("event", eventId, url, null, extra);
    }

    /**
     * extra is built as query-style text: pprd "11006.1.", itemId "42" and extra "a=1" give
     * "pprd=11006.1.&itemId=42&a=1". An empty extra drops the trailing part.
     */
    public void reportClick(String pprd, String ptag, String page, String itemId, String extra, String userId) {
        send("click", TextUtils.isEmpty(ptag) ? pageTag : ptag, page, userId,
                "pprd=" + pprd + "&itemId=" + itemId + (TextUtils.isEmpty(extra) ? "" : "&" + extra));
    }

    protected void send(String kind, String tag, String pageUrl, String userId, String extra) {
        // Nothing is sent until init has run with a non-empty address.
        if (appContext == null || TextUtils.isEmpty(reportUrl)) {
            return;
        }
        FormBody.Builder form = new FormBody.Builder()
                .add("app", appName == null ? "" : appName)
                .add("kind", kind)
                .add("ptag", tag == null ? "" : tag)
                .add("pageTag", pageTag == null ? "" : pageTag)
                .add("url", pageUrl == null ? "" : pageUrl)
                .add("referer", referer)
                .add("uin", userId == null ? "" : userId)
                .add("extra", extra == null ? "" : extra)
                .add("time", String.valueOf(System.currentTimeMillis()));
        Request.Builder request = new Request.Builder().url(reportUrl).post(form.build());
        if (headerSource != null) {
            Map<String, String> headers = headerSource.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    // Entries with a null key or value are skipped, since OkHttp's header()
                    // rejects nulls.
                    if (h.getKey() != null && h.getValue() != null) {
                        request.header(h.getKey(), h.getValue());
                    }
                }
            }
        }
        // enqueue returns at once, and the callbacks run on OkHttp's dispatcher threads.
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (debug) {
                    LogUtil.d("report", "report failed: " + e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the unread response releases its connection back to the client's pool.
                response.close();
            }
        });
    }
}
