/*
 * Holds one message, which is a logistics, asset or service notice, with id, type, title, content,
 * image, order number, creation time, link and read state.
 */
package com.calrorix.liqws.template.bean.my;

/**
 * 一条消息：物流、资产变动或服务通知。
 */
public class LogisAssistantDataBean {

    private String messageId;
    /**
     * The type is a string, so compare it as text, for example "1", not the number 1.
     */
    private String messageType; // 1 物流 2 资产 3 服务通知
    private String title;
    private String content;
    private String image;
    private String orderNo;
    private String createTime;
    /**
     * The link is carried as given, and nothing here checks it.
     */
    private String linkUrl;
    /**
     * The field isRead gives the accessors isRead and setRead, so the setter drops the is prefix.
     * The field defaults to false.
     */
    private boolean isRead;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }
}
