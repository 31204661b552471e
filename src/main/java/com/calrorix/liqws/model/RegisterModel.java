/*
 * Holds a member's registration and account record: one int company type plus fourteen String
 * properties, each with a plain getter and setter and no validation or conversion.
 */
package com.calrorix.liqws.model;

public class RegisterModel {
    /**
     * The only numeric field; it defaults to 0 if never set, while every String field starts as
     * empty text so its getter returns "" instead of null.
     */
    private int MemberCompanyType;
    private String ID = "";
    private String MemberID = "";
    private String MemberRealName = "";
    private String MemberPwd = "";
    /**
     * Kept as raw text; no date format is parsed or enforced here.
     */
    private String LastLoginTime = "";
    private String Mobile = "";
    /**
     * The login count is kept as text, not a number, so callers must parse it before comparing or
     * adding; an unset count is "", which Integer.parseInt rejects with NumberFormatException.
     */
    private String LoginCount = "";
    private String CompanyName = "";
    private String LinkMan = "";
    private String EMail = "";
    private String AuditRemark = "";
    private String CompanyAreaID = "";
    private String CompanyAddr = "";
    private String BusinessRegNum = "";

    public int getMemberCompanyType() {
        return MemberCompanyType;
    }

    public void setMemberCompanyType(int value) {
        // Any int is accepted; nothing here ties the value to a known set of types.
        this.MemberCompanyType = value;
    }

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

    public String getMemberRealName() {
        return MemberRealName;
    }

    public void setMemberRealName(String value) {
        this.MemberRealName = value;
    }

    public String getMemberPwd() {
        return MemberPwd;
    }

    public void setMemberPwd(String value) {
        this.MemberPwd = value;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public void setLastLoginTime(String value) {
        this.LastLoginTime = value;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String value) {
        this.Mobile = value;
    }

    public String getLoginCount() {
        return LoginCount;
    }

    public void setLoginCount(String value) {
        this.LoginCount = value;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String value) {
        this.CompanyName = value;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String value) {
        this.LinkMan = value;
    }

    public String getEMail() {
        return EMail;
    }

    public void setEMail(String value) {
        this.EMail = value;
    }

    public String getAuditRemark() {
        return AuditRemark;
    }

    public void setAuditRemark(String value) {
        this.AuditRemark = value;
    }

    public String getCompanyAreaID() {
        return CompanyAreaID;
    }

    public void setCompanyAreaID(String value) {
        this.CompanyAreaID = value;
    }

    public String getCompanyAddr() {
        return CompanyAddr;
    }

    public void setCompanyAddr(String value) {
        this.CompanyAddr = value;
    }

    public String getBusinessRegNum() {
        return BusinessRegNum;
    }

    public void setBusinessRegNum(String value) {
        this.BusinessRegNum = value;
    }
}
