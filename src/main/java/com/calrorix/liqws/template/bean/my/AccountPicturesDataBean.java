/*
 * Holds one selectable avatar: its id and its picture URL, both as strings.
 */
package com.calrorix.liqws.template.bean.my;

/**
 * 可选的头像之一。
 */
public class AccountPicturesDataBean {

    private String id;
    private String pictureUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
