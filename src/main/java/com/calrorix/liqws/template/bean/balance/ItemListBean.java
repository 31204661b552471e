/*
 * One goods line on the settlement page: code, title, image, sale price as a BigDecimal, an
 * integer count and a float weight.
 */
package com.calrorix.liqws.template.bean.balance;

import java.math.BigDecimal;

/**
 * 结算页的一件商品。
 */
public class ItemListBean {

    private String itemCode;
    private String itemTitle;
    private String itemImage;
    /**
     * BigDecimal keeps the price exact for money sums, unlike float or double.
     */
    private BigDecimal salePrice;
    private int itemNum;
    /**
     * A float, unlike the exact BigDecimal price, so a quantity such as 0.1 is stored only
     * approximately.
     */
    private float weight; // 称重商品的数量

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

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
