/*
 * Holds one gift card as plain string fields: id, code, name, face value, remaining balance, end
 * time and status. Because the amounts are strings, arithmetic or numeric comparison needs parsing
 * first. Status values are not interpreted anywhere in this class.
 */
package com.calrorix.liqws.template.bean.gift;

/**
 * 一张礼品卡。
 */
public class GiftCardListBean {

    /**
     * The id and the code are two separate fields. This class does not tie one to the other.
     */
    private String giftCardId;
    private String giftCardCode;
    private String cardName;
    /**
     * faceValue and balance are separate values, and this class never checks that balance stays
     * within faceValue.
     */
    private String faceValue;
    private String balance;
    private String endTime;
    private String status;

    public String getGiftCardId() {
        return giftCardId;
    }

    public void setGiftCardId(String giftCardId) {
        this.giftCardId = giftCardId;
    }

    public String getGiftCardCode() {
        return giftCardCode;
    }

    public void setGiftCardCode(String giftCardCode) {
        this.giftCardCode = giftCardCode;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
