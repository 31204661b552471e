package volley;

/**
 * Stand-in for Volley's VolleyError in the repackaged "volley" package: wraps the served error.
 */
public class VolleyError extends com.android.volley.VolleyError {

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
