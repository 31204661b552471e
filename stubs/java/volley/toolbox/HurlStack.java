package volley.toolbox;

/**
 * Stand-in for Volley's HurlStack in the repackaged "volley" package: the served
 * com.android.volley.toolbox.HurlStack (subclasses override createConnection).
 */
public class HurlStack extends com.android.volley.toolbox.HurlStack {
}
