/*
 * Pairs a title with a URL. Both start as empty strings, so the getters return non-null until a
 * setter passes null.
 */
package com.calrorix.liqws.model;

/**
 * 旧帮助列表的一条：标题和点开的网页地址，由 Gson 从接口返回的数组元素读出。
 */
public class MessageModel {
    private String Title = "";
    private String Url = "";

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
