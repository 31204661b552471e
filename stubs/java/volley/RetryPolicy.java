package volley;

/**
 * Stand-in for Volley's RetryPolicy in the repackaged "volley" package: the served interface.
 */
public interface RetryPolicy extends com.android.volley.RetryPolicy {
}
