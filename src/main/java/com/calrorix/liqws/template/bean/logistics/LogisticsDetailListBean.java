/*
 * Holds one item inside a shipment: its code, title, image and count.
 */
package com.calrorix.liqws.template.bean.logistics;

/**
 * 物流单里的一件商品。
 */
public class LogisticsDetailListBean {

    private String itemCode;
    private String itemTitle;
    private String itemImage;
    /**
     * An int that stays zero until it is set. No lower bound is enforced.
     */
    private int itemCount;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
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

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
