// Stand-in for the vivo push SDK's UPSNotificationMessage: a pushed notification.
package com.vivo.push.model;

import java.util.Map;

/**
 * Only these four values are kept, unlike the vivo SDK's message, which also carries the
 * notification content and id.
 */
public class UPSNotificationMessage {
    private final String title;
    private final Map<String, String> params;
    private final String skipContent;
    private final String targetContent;

    public UPSNotificationMessage(String title, Map<String, String> params, String skipContent, String targetContent) {
        this.title = title;
        this.params = params;
        this.skipContent = skipContent;
        this.targetContent = targetContent;
    }

    public String getTitle() {
        return title;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getSkipContent() {
        return skipContent;
    }

    public String getTargetContent() {
        return targetContent;
    }
}
