package volley;

/**
 * Stand-in for Volley's Request as the app's older code imports it (package "volley", a repackaged
 * copy of Volley that no registry serves). It is the served com.android.volley.Request, so a request
 * goes into the real RequestQueue; it takes this package's listener, retry policy and response types.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {

    public Request(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener == null ? null : error -> listener.onErrorResponse(new VolleyError(error)));
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        super.setRetryPolicy(retryPolicy);
        return this;
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    @Override
    protected final com.android.volley.Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        return parseNetworkResponse(new NetworkResponse(response)).response;
    }
}
