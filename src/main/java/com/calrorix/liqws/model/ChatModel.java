/*
 * Holds one chat message's ID, sender name and text; each getter turns a null field into an empty
 * string, while setters store values unchanged, including null.
 */
package com.calrorix.liqws.model;

/**
 * 聊天对象类
 */

public class ChatModel {
    /**
     * MessageID
     */
    String MessageID;
    /**
     * 昵称
     */
    String UserName;
    /**
     * 聊天内容
     */
    String Message;

    public String getMessageID() {
        return MessageID == null ? "" : MessageID;
    }

    public void setMessageID(String messageID) {
        MessageID = messageID;
    }

    public String getUserName() {
        return UserName == null ? "" : UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getMessage() {
        return Message == null ? "" : Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
