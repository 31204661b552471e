package volley;

/**
 * Stand-in for Volley's NetworkResponse in the repackaged "volley" package: the served one's data.
 */
public class NetworkResponse extends com.android.volley.NetworkResponse {

    public NetworkResponse(com.android.volley.NetworkResponse response) {
        super(response.statusCode, response.data, response.notModified, response.networkTimeMs, response.allHeaders);
    }
}
