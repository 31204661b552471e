/*
 * Holds a user's profile and membership details. It implements Serializable, so a whole instance
 * can be written out and read back with standard Java serialization.
 */
package com.calrorix.liqws.template.bean.my;

import java.io.Serializable;

/**
 * 用户资料与会员信息。
 */
public class UserInfoDataBean implements Serializable {

    /**
     * Fixed at 1. Changing it makes instances serialized earlier fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String userName;
    private String userPhoto;
    private String phone;
    private String email;
    private String birthday;
    /**
     * sex is a primitive int, so a bean whose sex was never set reads 0, the unknown value.
     */
    private int sex; // 0 未知 1 男 2 女
    private String memberId;
    private String memberNo;
    /**
     * Level, score and the change balance are Strings. Any arithmetic or comparison on them needs
     * parsing and a null check first.
     */
    private String memberLevel;
    private String memberScore;
    private String changePurse; // 零钱
    /**
     * Kept as text exactly as set; nothing here checks or opens it.
     */
    private String oldOrderUrl; // 旧商城订单的链接
    /**
     * A primitive boolean that reads false until set. Following the field name, its accessors are
     * isIsnewUser and setIsnewUser.
     */
    private boolean isnewUser;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberScore() {
        return memberScore;
    }

    public void setMemberScore(String memberScore) {
        this.memberScore = memberScore;
    }

    public String getChangePurse() {
        return changePurse;
    }

    public void setChangePurse(String changePurse) {
        this.changePurse = changePurse;
    }

    public String getOldOrderUrl() {
        return oldOrderUrl;
    }

    public void setOldOrderUrl(String oldOrderUrl) {
        this.oldOrderUrl = oldOrderUrl;
    }

    public boolean isIsnewUser() {
        return isnewUser;
    }

    public void setIsnewUser(boolean isnewUser) {
        this.isnewUser = isnewUser;
    }
}
