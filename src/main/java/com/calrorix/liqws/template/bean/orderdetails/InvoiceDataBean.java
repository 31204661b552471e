/*
 * Holds one order's invoice as seven String fields. Each is kept exactly as set, with no
 * validation, and reads null until set.
 */
package com.calrorix.liqws.template.bean.orderdetails;

/**
 * 一个订单的发票：类型（COM 单位 / USER 个人）、抬头、税号、收票邮箱与开好的电子发票。
 */
public class InvoiceDataBean {

    private String invoiceId;
    /**
     * Compared as text. The class defines neither "COM" nor "USER" as a constant, so callers must
     * match those strings themselves.
     */
    private String invoiceType;
    private String invoiceTitle;
    /**
     * taxNumber is stored as given whatever invoiceType holds; nothing requires it for either
     * type.
     */
    private String taxNumber;
    private String email;
    /**
     * invoiceStatus is a free String. How it relates to invoiceUrl being set is not enforced here.
     */
    private String invoiceStatus;
    private String invoiceUrl;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }
}
