/*
 * Public-field record for one cart line, with prices held as BigDecimal, stock and purchase limit
 * as ints, and flags held as strings.
 */
package com.calrorix.liqws.template.bean.inner;

import java.math.BigDecimal;
import java.util.List;

public class CartProduct{
    public String memberScore;
    public String isLike;
    public String putaway;
    public String selectFlag;//购物车选中标识  Y：已选中    N：未选中

    public BigDecimal addPrice;
    public String cid;
    public String createTime;
    public int inventory;
    /**
     * The quantity is a BigDecimal, so equals also compares scale: 1 and 1.0 are not equal, while
     * compareTo treats them as the same.
     */
    public BigDecimal num;
    public String pprd;
    public BigDecimal salePrice;
    public String updateTime;
    public String itemCode;
    public String itemTitle;
    public String itemType;
    public String mainIcon;
    public String shortTitle;
    public int maxBuy;

    public String isNewPerson;
    public List<Attr> attrList;

    @Override
    public String toString(){
        // memberScore, isLike, putaway, pprd, isNewPerson and attrList do not appear in this
        // string.
        return "CartProduct{" +
                "addPrice=" + addPrice +
                "cid=" + cid +
                "createTime=" + createTime +
                "inventory=" + inventory +
                "addPrice=" + addPrice +
                "itemCode=" + itemCode +
                "itemTitle=" + itemTitle +
                "itemType=" + itemType +
                "mainIcon=" + mainIcon +
                "maxBuy=" + maxBuy +
                "num=" + num +
                "salePrice=" + salePrice +
                "shortTitle=" + shortTitle +
                "updateTime=" + updateTime +
                "selectFlag=" + selectFlag +
                '}';
    }

    /**
     * Attr declares no members, so the entries in attrList carry no data of their own.
     */
    public static class Attr {

    }
}
