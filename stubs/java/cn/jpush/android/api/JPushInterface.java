// Stand-in for the JPush (Jiguang) Android SDK's JPushInterface. There is no push server: init gives
// the install a registration id (fixed per app package), and the alias and tags set for it are kept
// here; onResume/onPause (the SDK's activity statistics) report nothing.
package cn.jpush.android.api;

import android.content.Context;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class JPushInterface {
    /** Intent extra of an opened notification: the message's extras. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static volatile String registrationId = "";
    private static volatile String alias = "";
    private static volatile Set<String> tags = Collections.emptySet();

    private JPushInterface() {
    }

    public static void init(Context context) {
        registrationId = UUID.nameUUIDFromBytes(("jpush/" + context.getPackageName()).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias == null ? "" : newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = "";
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags = Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
