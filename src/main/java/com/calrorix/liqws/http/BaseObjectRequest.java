/*
 * Volley request base that sends a string body as UTF-8 JSON and delivers the parsed result to one
 * listener. Subclasses supply parseNetworkResponse, while the body, its content type and the retry
 * policy are fixed here. The older getPostBody pair forwards to getBody and getBodyContentType, so
 * both Volley code paths send the same bytes and header.
 */
package com.calrorix.liqws.http;

import java.io.UnsupportedEncodingException;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

public abstract class BaseObjectRequest<T> extends Request<T> {
    protected static final String PROTOCOL_CHARSET = "utf-8";
    private final Response.Listener<T> mListener;
    private final String mRequestBody;
    private static final String PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    /**
     * Creates a new request with the default method.
     */
    public BaseObjectRequest(String url, String requestBody, Response.Listener<T> listener,
                             Response.ErrorListener errorListener) {
        // -1 is Volley's DEPRECATED_GET_OR_POST method, which sends POST when a body is present
        // and GET otherwise.
        this(-1, url, requestBody, listener, errorListener);
    }

    /**
     * Creates a new request with the given method.
     */
    public BaseObjectRequest(int method, String url, String requestBody, Response.Listener<T> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        mRequestBody = requestBody;
    }

    @Override
    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        // Whatever policy is passed in is replaced: each request gets a 10 second timeout, one
        // retry and backoff multiplier 1.0, so the retry's timeout grows to 20 seconds (10 + 10 ×
        // 1.0).
        DefaultRetryPolicy retry = new DefaultRetryPolicy(
                10 * 1000,
                1, 1.0f);

        return super.setRetryPolicy(retry);
    }

    @Override
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);



    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }

    @Override
    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    @Override
    public byte[] getPostBody() {
        return getBody();
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body sends no payload; an encoding failure also yields null, though every
            // Java platform supports UTF-8.
            return mRequestBody == null ? null : mRequestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            return null;
        }
    }

}
