/*
 * Holds one order's shipment: the store, the courier name, the waybill number and the creation
 * time. It also holds the shipped items as LogisticsDetailListBean and the tracking steps as
 * LogisticsListBean. The two lists are independent, and either one stays null until it is set.
 */
package com.calrorix.liqws.template.bean.logistics;

import java.util.List;

/**
 * 一个订单的物流：快递、运单号、商品与物流轨迹。
 */
public class LogisticsTrackingDataBean {

    private String storeName;
    private String expressName;
    /**
     * The waybill number is stored as text, so any leading zeros are kept.
     */
    private String logisticsCode;
    private String createTime;
    /**
     * These are the items in the parcel, separate from the tracking steps below.
     */
    private List<LogisticsDetailListBean> detailList;
    /**
     * The steps keep the order they were given in, and this class does not sort them.
     */
    private List<LogisticsListBean> logisticsList;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<LogisticsDetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<LogisticsDetailListBean> detailList) {
        this.detailList = detailList;
    }

    public List<LogisticsListBean> getLogisticsList() {
        return logisticsList;
    }

    public void setLogisticsList(List<LogisticsListBean> logisticsList) {
        this.logisticsList = logisticsList;
    }
}
