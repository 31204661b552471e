// Stand-in for the HMS push SDK's RemoteMessage: a pushed message (none arrive without a server).
package com.huawei.hms.push;

import android.net.Uri;
import java.util.Map;

/**
 * Keeps only the data, the data map and the notification, while the HMS class also has getters
 * such as getMessageId and getFrom.
 */
public class RemoteMessage {
    private final String data;
    private final Map<String, String> dataOfMap;
    private final Notification notification;

    public RemoteMessage(String data, Map<String, String> dataOfMap, Notification notification) {
        this.data = data;
        this.dataOfMap = dataOfMap;
        this.notification = notification;
    }

    public String getData() {
        return data;
    }

    public Map<String, String> getDataOfMap() {
        return dataOfMap;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final Uri imageUrl;
        private final Uri link;

        public Notification(String title, Uri imageUrl, Uri link) {
            this.title = title;
            this.imageUrl = imageUrl;
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }

        public Uri getLink() {
            return link;
        }
    }
}
