/*
 * Holds a member's company and invoice record as plain String properties, each with a getter and
 * setter and no validation, keyed by ID and MemberID.
 */
package com.calrorix.liqws.model;

public class AuthModel {

    /**
     * Every field starts as empty text, so a getter returns "" rather than null unless a setter
     * stores null explicitly.
     */
    private String ID = "";
    private String MemberID = "";
    private String CompanyName = "";
    private String NaShuiRenCode = "";
    private String RegAddr = "";
    private String RegTel = "";
    private String BankName = "";
    private String BankNumber = "";
    private String InvoiceType = "";
    private String CreateTime = "";

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String value) {
        this.MemberID = value;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String value) {
        this.CompanyName = value;
    }

    public String getNaShuiRenCode() {
        return NaShuiRenCode;
    }

    public void setNaShuiRenCode(String value) {
        this.NaShuiRenCode = value;
    }

    public String getRegAddr() {
        return RegAddr;
    }

    public void setRegAddr(String value) {
        this.RegAddr = value;
    }

    public String getRegTel() {
        return RegTel;
    }

    public void setRegTel(String value) {
        this.RegTel = value;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String value) {
        this.BankName = value;
    }

    public String getBankNumber() {
        return BankNumber;
    }

    public void setBankNumber(String value) {
        this.BankNumber = value;
    }

    public String getInvoiceType() {
        // Concatenating with "" turns a stored null into the text "null" instead of returning
        // null; for example, after setInvoiceType(null) this returns "null" while the other
        // getters would return null.
        return "" + InvoiceType;
    }

    public void setInvoiceType(String value) {
        this.InvoiceType = value;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String value) {
        this.CreateTime = value;
    }

}
