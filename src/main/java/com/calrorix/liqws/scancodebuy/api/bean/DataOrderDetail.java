/*
 * Order-detail record built from the Inner* types for buyer, delivery, items, payment and store,
 * plus status, timing, amounts and points. Amount fields mix types: discountAmount is BigDecimal,
 * payAmount and prepayCardAmount are strings, and totalPrice is a double.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.calrorix.liqws.scancodebuy.api.inner.InnerBuyer;
import com.calrorix.liqws.scancodebuy.api.inner.InnerDelivery;
import com.calrorix.liqws.scancodebuy.api.inner.InnerItem;
import com.calrorix.liqws.scancodebuy.api.inner.InnerPayment;
import com.calrorix.liqws.scancodebuy.api.inner.InnerStore;

import java.math.BigDecimal;
import java.util.List;

public class DataOrderDetail {

    public InnerBuyer        buyer;
    public int               canceling;          // 0.不可取消  1.可取消
    public String            code;
    public String            companyCode;        //公司编码
    public String            companyName;
    public long              createTime;
    public InnerDelivery     delivery;
    public BigDecimal        discountAmount;
    /**
     * givePoints, memberNo and totalPoints start as empty strings, so they are non-null when never
     * assigned.
     */
    public String            givePoints = "";
    public List<InnerItem>   items;
    public String            payAmount;
    public InnerPayment      payment;
    public String            prepayCardAmount;
    public String            memberNo   = "";
    public long              remainPayTime;      // -1.unlimited 0.start countingback proc　>0.start countdown proc
    public String            remark;
    public int               status;             // 100.待付款  101.已取消  110.支付失败  120.待发货  121.已发货  130.已取货  　
    public String            statusName;
    public InnerStore        store;
    public String            tips;
    public int               totalBuyNum;
    /**
     * A double, unlike the other amounts, so values such as 0.1 are held only approximately.
     */
    public double            totalPrice;
    public String            totalPoints = "";

}
