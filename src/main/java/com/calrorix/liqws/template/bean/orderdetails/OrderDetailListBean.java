/*
 * Plain data holder for one line of an order's item list: item, UPC, logistics and counter codes,
 * title, image, price, count, weight, two integer status values and an after-sales flag. Each
 * getter and setter returns or stores its field unchanged, with no validation, so nothing here
 * enforces ranges or formats on any value.
 */
package com.calrorix.liqws.template.bean.orderdetails;

public class OrderDetailListBean {

    //标记该商品是否可以申请售后服务
    private boolean canAfterSales;
    /**
     * Raw integer status, as is saleStatus below; no constants or checks in this class limit which
     * values either may hold.
     */
    private int putAway;
    private int saleStatus;
    private String itemCode;
    private String upcCode;
    private String unicode;
    private String logisticsCode;
    private String counterCode;
    private String itemTitle;
    private String itemImage;
    /**
     * Kept as text rather than a number, so any arithmetic on it needs parsing first.
     */
    private String salePrice;//价格
    private int itemCount;//数量
    /**
     * A float next to the int item count, so weighed items can hold fractional quantities that
     * itemCount cannot.
     */
    private float weight;//称重商品数量

    /**
     * Named isCanAfterSales because the field itself is canAfterSales; returns false until the
     * setter is called.
     */
    public boolean isCanAfterSales() {
        return canAfterSales;
    }

    public void setCanAfterSales(boolean canAfterSales) {
        this.canAfterSales = canAfterSales;
    }

    public int getPutAway() {
        return putAway;
    }

    public void setPutAway(int putAway) {
        this.putAway = putAway;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getUpcCode() {
        return upcCode;
    }

    public void setUpcCode(String upcCode) {
        this.upcCode = upcCode;
    }

    public String getUnicode() {
        return unicode;
    }

    public void setUnicode(String unicode) {
        this.unicode = unicode;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public String getCounterCode() {
        return counterCode;
    }

    public void setCounterCode(String counterCode) {
        this.counterCode = counterCode;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
