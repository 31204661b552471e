/*
 * Describes one give-away item by code, title and quantity, all held as plain strings.
 */
package com.calrorix.liqws.template.bean.balance;

public class GiveItemListBean {

    private String giveItemCode;
    /**
     * The quantity is a String, so it must be parsed before any arithmetic, and parsing fails on
     * non-numeric text.
     */
    private String giveNumber;
    private String itemTitle;

    public String getGiveItemCode() {
        return giveItemCode;
    }

    public void setGiveItemCode(String giveItemCode) {
        this.giveItemCode = giveItemCode;
    }

    public String getGiveNumber() {
        return giveNumber;
    }

    public void setGiveNumber(String giveNumber) {
        this.giveNumber = giveNumber;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }
}
