/*
 * Holds one order's full detail: its status, store, receiver and delivery choice, timestamps,
 * invoice state, a fee breakdown and the ordered lines. Every money value and time is a String
 * kept as received. totalCount is an int and canAfterSales a boolean, and both read their zero
 * default until set. detailList uses the same OrderDetailListBean element type as the order list
 * entry in the orderstatus package, so line items have one shape in both places.
 */
package com.calrorix.liqws.template.bean.orderdetails;

import java.util.List;

/**
 * 订单详情。
 */
public class OrderDetailsDataBean {

    private String orderNo;
    /**
     * orderStatus and appOrderStatus are two separate Strings. Nothing here derives one from the
     * other, so a caller must choose which one to branch on.
     */
    private String orderStatus;
    private String appOrderStatus;
    /**
     * Compared as text; this class defines no constant for the ZT value.
     */
    private String orderType; // ZT 自提
    /**
     * storeCode through storeOpenTime are five independent Strings, and none is checked against
     * the others.
     */
    private String storeCode;
    private String storeName;
    private String storeAddress;
    private String storeTel;
    private String storeOpenTime;
    /**
     * receiver, receiverTel and address are kept as set whatever orderType holds; nothing here
     * clears them.
     */
    private String receiver;
    private String receiverTel;
    private String address;
    /**
     * deliveryType, appointmentDay and deliveryTime are free Strings. No check ties the chosen day
     * or time to a delivery type.
     */
    private String deliveryType;
    private String appointmentDay;
    private String deliveryTime;
    /**
     * The timestamps stay as text, so sorting or reformatting them needs parsing in the caller.
     * Any of them reads null until set.
     */
    private String createTime;
    private String payTime;
    private String payType;
    private String userMessage;
    /**
     * invoiceStatus and invoiceStatusStr are stored side by side, and this class never keeps them
     * in step.
     */
    private String invoiceStatus;
    private String invoiceStatusStr;
    /**
     * In this detail bean the pickup value is named pickCode. The list entry instead carries
     * pickupNo and grantCode.
     */
    private String pickCode; // 自提码
    /**
     * This is a String, so a countdown must parse it. For example, "90" gives 90 seconds, shown as
     * 1 min 30 s. Null or non-numeric text must also be handled.
     */
    private String remainSeconds; // 待支付剩余秒数
    /**
     * A primitive int that reads 0 when never set. It is not checked against the size of
     * detailList.
     */
    private int totalCount;
    /**
     * totalPrice through payMoney are money amounts held as Strings, so summing or comparing them
     * needs parsing. The class enforces no relation among them and never recomputes payMoney from
     * the other parts.
     */
    private String totalPrice;
    private String freight;
    /**
     * freightDesc is text kept apart from the freight amount; setting one does not touch the
     * other.
     */
    private String freightDesc;
    private String discountFee;
    private String couponFee;
    private String cardFee;
    private String pointFee;
    private String spreadFee; // 差价
    private String payMoney;
    /**
     * A primitive boolean, so a missing value reads as false.
     */
    private boolean canAfterSales;
    /**
     * Null until set, so callers must check for null before iterating.
     */
    private List<OrderDetailListBean> detailList;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getAppOrderStatus() {
        return appOrderStatus;
    }

    public void setAppOrderStatus(String appOrderStatus) {
        this.appOrderStatus = appOrderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreTel() {
        return storeTel;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    public String getStoreOpenTime() {
        return storeOpenTime;
    }

    public void setStoreOpenTime(String storeOpenTime) {
        this.storeOpenTime = storeOpenTime;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverTel() {
        return receiverTel;
    }

    public void setReceiverTel(String receiverTel) {
        this.receiverTel = receiverTel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getAppointmentDay() {
        return appointmentDay;
    }

    public void setAppointmentDay(String appointmentDay) {
        this.appointmentDay = appointmentDay;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceStatusStr() {
        return invoiceStatusStr;
    }

    public void setInvoiceStatusStr(String invoiceStatusStr) {
        this.invoiceStatusStr = invoiceStatusStr;
    }

    public String getPickCode() {
        return pickCode;
    }

    public void setPickCode(String pickCode) {
        this.pickCode = pickCode;
    }

    public String getRemainSeconds() {
        return remainSeconds;
    }

    public void setRemainSeconds(String remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getFreightDesc() {
        return freightDesc;
    }

    public void setFreightDesc(String freightDesc) {
        this.freightDesc = freightDesc;
    }

    public String getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(String discountFee) {
        this.discountFee = discountFee;
    }

    public String getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(String couponFee) {
        this.couponFee = couponFee;
    }

    public String getCardFee() {
        return cardFee;
    }

    public void setCardFee(String cardFee) {
        this.cardFee = cardFee;
    }

    public String getPointFee() {
        return pointFee;
    }

    public void setPointFee(String pointFee) {
        this.pointFee = pointFee;
    }

    public String getSpreadFee() {
        return spreadFee;
    }

    public void setSpreadFee(String spreadFee) {
        this.spreadFee = spreadFee;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public boolean isCanAfterSales() {
        return canAfterSales;
    }

    public void setCanAfterSales(boolean canAfterSales) {
        this.canAfterSales = canAfterSales;
    }

    public List<OrderDetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<OrderDetailListBean> detailList) {
        this.detailList = detailList;
    }
}
