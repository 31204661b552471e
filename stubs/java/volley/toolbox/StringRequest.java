package volley.toolbox;

import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;

import volley.NetworkResponse;
import volley.Request;
import volley.Response;

/**
 * Stand-in for Volley's StringRequest in the repackaged "volley" package: the body read as text in
 * the charset the response names, as the served com.android.volley.toolbox.StringRequest does.
 */
public class StringRequest extends Request<String> {
    private final Response.Listener<String> listener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)));
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) listener.onResponse(response);
    }
}
