/*
 * Groups the preview items shipped from one warehouse with that warehouse's freight, tax, item
 * total and amount due, all as BigDecimal; checkIdCard is a string flag.
 */
package com.calrorix.liqws.template.bean.inner;

import java.math.BigDecimal;
import java.util.List;

public class PreOrderWarehouse{
    public BigDecimal freight;
    public BigDecimal needPay;
    public BigDecimal itemTotalFee;
    public List<PreOrderItem> itemList;

    public BigDecimal tallage;           //总的关税
    public String checkIdCard;           //是否选择验证身份证

    public String warehouseName;

    @Override
    public String toString(){
        // itemList is printed through each PreOrderItem's own toString, so item entries nest
        // inside this string.
        return "{freight=" + freight + "needPay=" + needPay
                + "itemTotalFee=" + itemTotalFee + "itemList=" + itemList + "warehouseName=" + warehouseName
                + "tallage=" + tallage
                + "checkIdCard=" + checkIdCard
                + "}";
    }
}
