/*
 * Plain data holder for one record with member, order and return-order identifiers, a creation
 * time, an added price, a paid flag, a name, a share image, begin and end times and a numeric
 * state. Getters and setters pass values through unchanged, apart from getBeginTime.
 */
package com.calrorix.liqws.model;

/**
 * 直播model
 */

public class ZhiBoModel {
    /**
     * These identifier and time strings start empty, but setters accept null, and the getters then
     * return it.
     */
    private String ID = "";
    private String MemberID = "";
    private String OrderID = "";
    private String OrderBackID = "";
    private String CreateTime = "";
    private float OutStockAddPrice = 0f;// 预估加价
    private boolean PayFlag = false;// 是否已经支付
    /**
     * Name, ShareImage, BeginTime and EndTime have no initial value, so they stay null until set.
     */
    private String Name;
    private String ShareImage;
    private String BeginTime;
    private String EndTime;
    private int State = 0;// 1 代表有直播， 2 代表出库成功，3，退货成功，4 非直播状态

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getOrderBackID() {
        return OrderBackID;
    }

    public void setOrderBackID(String orderBackID) {
        OrderBackID = orderBackID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public float getOutStockAddPrice() {
        return OutStockAddPrice;
    }

    public void setOutStockAddPrice(float outStockAddPrice) {
        OutStockAddPrice = outStockAddPrice;
    }

    public boolean isPayFlag() {
        return PayFlag;
    }

    public void setPayFlag(boolean payFlag) {
        PayFlag = payFlag;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getShareImage() {
        return ShareImage;
    }

    public void setShareImage(String shareImage) {
        ShareImage = shareImage;
    }

    public String getBeginTime() {
        // Only this getter replaces null with an empty string; getEndTime and the other getters
        // can return null.
        return BeginTime == null ? "" : BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * State starts at 0, which is none of the values 1 to 4 listed on the field, so a 0 here
     * matches none of those cases.
     */
    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }
}
