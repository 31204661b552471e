/*
 * Holds one entry in the order list: summary fields for an order plus its lines. It reuses
 * OrderDetailListBean from the orderdetails package, so the list and the detail bean share one
 * line type. Every field is a String except totalCount, an int, and detailList.
 */
package com.calrorix.liqws.template.bean.orderstatus;

import com.calrorix.liqws.template.bean.orderdetails.OrderDetailListBean;

import java.util.List;

/**
 * 订单列表的一个订单。
 */
public class OrderListBean {

    private String orderNo;
    /**
     * The two status Strings are kept side by side, as in the detail bean, and neither is derived
     * from the other.
     */
    private String orderStatus;
    private String appOrderStatus;
    private String orderType;
    private String storeCode;
    private String storeName;
    private String createTime;
    /**
     * payMoney is text, so it must be parsed before any arithmetic.
     */
    private String payMoney;
    /**
     * Reads 0 when never set, and is not checked against the size of detailList.
     */
    private int totalCount;
    /**
     * This is a String, so a countdown must parse it and handle null. For example, "600" gives 600
     * seconds, which is 10 minutes.
     */
    private String remainSeconds;
    /**
     * pickupNo and grantCode have no counterparts in OrderDetailsDataBean, whose pickup value is
     * named pickCode. Data moved between the two beans must be mapped by hand.
     */
    private String pickupNo;
    private String grantCode;
    /**
     * Null until set, so check it before iterating.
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getRemainSeconds() {
        return remainSeconds;
    }

    public void setRemainSeconds(String remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public String getPickupNo() {
        return pickupNo;
    }

    public void setPickupNo(String pickupNo) {
        this.pickupNo = pickupNo;
    }

    public String getGrantCode() {
        return grantCode;
    }

    public void setGrantCode(String grantCode) {
        this.grantCode = grantCode;
    }

    public List<OrderDetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<OrderDetailListBean> detailList) {
        this.detailList = detailList;
    }
}
