package volley;

import com.android.volley.Cache;

/**
 * Stand-in for Volley's Response in the repackaged "volley" package: holds the served
 * com.android.volley.Response, with the listener types the app's older code implements.
 */
public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    final com.android.volley.Response<T> response;

    private Response(com.android.volley.Response<T> response) {
        this.response = response;
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<>(com.android.volley.Response.success(result, cacheEntry));
    }
}
