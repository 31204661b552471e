// Stand-in for the OPPO (heytap) push SDK's DataMessage: a pushed message (none arrive without a server).
package com.heytap.msp.push.mode;

public class DataMessage {
    private final String title;
    private final String content;
    private final String dataExtra;

    public DataMessage(String title, String content, String dataExtra) {
        this.title = title;
        this.content = content;
        this.dataExtra = dataExtra;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDataExtra() {
        return dataExtra;
    }
}
