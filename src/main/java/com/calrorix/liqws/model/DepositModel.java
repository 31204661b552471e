/*
 * Carries one balance-detail record tied to a member, an order and an order line, together with
 * the product, supplier, invoice, payment and delivery details shown for it, plus a selection flag
 * for the UI. It is a plain Serializable bean with no logic: each getter returns its field and
 * each setter overwrites it. Only ID, MemberID, OrderID, OrderDetailID and ReceiveAddr start as
 * empty strings. The other String fields are null until set, so callers must guard those before
 * use.
 */
package com.calrorix.liqws.model;

import java.io.Serializable;

/**
 * 余额明细
 */

public class DepositModel implements Serializable{

    /**
     * These four identifiers default to "" so a freshly built record has no null keys; their
     * setters can still store null.
     */
    private String ID ="";// 余额明细ID,
    private String MemberID ="";// 会员ID,
    private String OrderID ="";// 订单ID,
    private String OrderDetailID ="";// 订单明细ID,
    /**
     * From here on the String fields have no initializer and default to null.
     */
    private String ProductID ;// 商品ID,
    private String ProductName ;// 商品名称,
    /**
     * Quantity is an int, while BackQty, ProductCount and ProductPrice are kept as strings, so any
     * arithmetic across them needs parsing first.
     */
    private int Qty ;// 数量,
    private String BackQty ;// 返回订单明细的数量,
    /**
     * A float price: a decimal amount such as 0.1 is not exact in float, so a sum of many prices
     * can drift by small fractions.
     */
    private float Price ;// 价格,
    /**
     * Kept as text exactly as set; no date parsing or format is applied here.
     */
    private String CreateTime;// 创建日期,
    private String orderState ;
    private String SupplierName ;// 供应商名称,
    private String ProductCount ;// 商品数量,
    private String ProductPrice ;// 商品价格,
    private String image ;// 图片,
    private String SupplierID ;// 供应商,
    private String RemainingInvoiceTime ;// 发票时间,
    /**
     * Defaults to 0 when the invoice type is never set.
     */
    private int InvoiceType ;// 发票类型,
    private String PayID ;// 支付方式, ,
    private String ReceiveMan ;// 收货人

    private String ReceiverAddrID ;// 收货地址,
    private String ReceiveAreaID ;// 收货地址所在地区, ,
    /**
     * The one delivery field with an empty-string default; ReceiveMan, ReceiverAddrID,
     * ReceiveAreaID and ReceiveMobile start as null.
     */
    private String ReceiveAddr = "";// 收货地址,
    private String ReceiveMobile;// 手机,
    /**
     * The field is named isCheck, and its accessors isCheck and setCheck form the bean pair for a
     * boolean property called check; it defaults to false.
     */
    private boolean isCheck ;//是否选中中商品

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRemainingInvoiceTime() {
        return RemainingInvoiceTime;
    }

    public void setRemainingInvoiceTime(String remainingInvoiceTime) {
        RemainingInvoiceTime = remainingInvoiceTime;
    }

    public String getProductCount() {
        return ProductCount;
    }

    public void setProductCount(String productCount) {
        ProductCount = productCount;
    }

    public String getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(String productPrice) {
        ProductPrice = productPrice;
    }

    public String getSupplierID() {
        return SupplierID;
    }

    public void setSupplierID(String supplierID) {
        SupplierID = supplierID;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public int getInvoiceType() {
        return InvoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        InvoiceType = invoiceType;
    }

    public String getPayID() {
        return PayID;
    }

    public void setPayID(String payID) {
        PayID = payID;
    }

    public String getReceiveMan() {
        return ReceiveMan;
    }

    public void setReceiveMan(String receiveMan) {
        ReceiveMan = receiveMan;
    }

    public String getReceiverAddrID() {
        return ReceiverAddrID;
    }

    public void setReceiverAddrID(String receiverAddrID) {
        ReceiverAddrID = receiverAddrID;
    }

    public String getReceiveAreaID() {
        return ReceiveAreaID;
    }

    public void setReceiveAreaID(String receiveAreaID) {
        ReceiveAreaID = receiveAreaID;
    }

    public String getReceiveAddr() {
        return ReceiveAddr;
    }

    public void setReceiveAddr(String receiveAddr) {
        ReceiveAddr = receiveAddr;
    }

    public String getReceiveMobile() {
        return ReceiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        ReceiveMobile = receiveMobile;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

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

    public String getOrderDetailID() {
        return OrderDetailID;
    }

    public void setOrderDetailID(String orderDetailID) {
        OrderDetailID = orderDetailID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public String getBackQty() {
        return BackQty;
    }

    public void setBackQty(String backQty) {
        BackQty = backQty;
    }

    public float getPrice() {
        return Price;
    }

    public void setPrice(float price) {
        Price = price;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
