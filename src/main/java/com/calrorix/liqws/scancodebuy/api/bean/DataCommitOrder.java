/*
 * Committed-order record: top-level amounts, status flags and timestamps, plus nested Delivery,
 * Item list, Store, Payment and Buyer objects that say who ordered what, where it goes and how it
 * is paid. Money fields here are BigDecimal, so amounts are exact decimals rather than floating
 * point. The nested classes are static, so each can be created and filled without an enclosing
 * order.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import java.math.BigDecimal;
import java.util.List;

public class DataCommitOrder {
    public boolean           canceling;
    public String            code;//订单编号
    public String            companyCode;
    public String            companyName;
    public String            couponCode;
    public long              createTime;
    public Delivery          delivery;
    /**
     * discountAmount, orderAmount, payAmount, prepayCardAmount and totalPrice are stored side by
     * side; this class computes no relation among them.
     */
    public BigDecimal        discountAmount;
    public List<Item>        items;
    public long              modifyTime;
    public BigDecimal        orderAmount;
    public int               orderType;
    public Payment           payment;
    public BigDecimal        payAmount;
    public BigDecimal        prepayCardAmount;
    public int               prepayCardStatus;
    public boolean           push;
    public String            remark;
    public int               status;
    public Store             store;
    public int               totalBuyNum;
    public BigDecimal        totalPrice;//应付额
    public int               type;
    public Buyer             buyer;

    /**
     * Delivery details; type picks home delivery or in-store pickup, and typeDesc holds the
     * matching text.
     */
    public static class Delivery {
        public String address;
        public String phone;
        public String receiver;
        public int    type;//配送方式,1：送货到家，2：门店自提
        public String typeDesc;
    }

    /**
     * One line item: buyNum units with original, unit and real prices, plus its own discount and
     * prepaid-card share.
     */
    public static class Item {
        public int        buyNum;
        public String     code;
        public long       createTime;
        public BigDecimal discountAmount;
        public String     image;
        public long       modifyTime;
        public String     name;
        public BigDecimal originalPrice;
        public BigDecimal prepayCardAmount;
        public BigDecimal realPrice;
        public String     unit;
        public BigDecimal unitPrice;
        public String     upcCode;
    }

    /**
     * The delivery fee sits on the store, not on the order or the delivery.
     */
    public static class Store {
        public String     code;
        public BigDecimal deliveryFee;//配送费
        public String     name;
        public String     phone;
        public String     postageConfig;
    }

    public static class Payment {
        public BigDecimal amount;
        public int        status;
    }

    /**
     * Buyer identity and phone, apart from the receiver named in Delivery.
     */
    public static class Buyer {
        public String code;
        public String name;
        public String phone;
    }
}
