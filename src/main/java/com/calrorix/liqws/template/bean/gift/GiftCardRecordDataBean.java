/*
 * Holds one gift-card usage entry: the order, the store, the amount used, when it was used and the
 * kind of use. All of these are strings, with no parsing or validation.
 */
package com.calrorix.liqws.template.bean.gift;

/**
 * 礼品卡的一条使用记录。
 */
public class GiftCardRecordDataBean {

    private String orderNo;
    private String storeName;
    /**
     * The amount is text, so totalling several records needs parsing first. Adding the strings
     * directly would concatenate them.
     */
    private String useAmount;
    private String useTime;
    /**
     * The values of useType are not defined in this class.
     */
    private String useType;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUseAmount() {
        return useAmount;
    }

    public void setUseAmount(String useAmount) {
        this.useAmount = useAmount;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
