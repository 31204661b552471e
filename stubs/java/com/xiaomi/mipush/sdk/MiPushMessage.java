// Stand-in for the Xiaomi push SDK's MiPushMessage: a pushed message (none arrive without a server).
package com.xiaomi.mipush.sdk;

import java.util.Map;

public class MiPushMessage {
    private final String title;
    private final String content;
    private final Map<String, String> extra;

    public MiPushMessage(String title, String content, Map<String, String> extra) {
        this.title = title;
        this.content = content;
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
