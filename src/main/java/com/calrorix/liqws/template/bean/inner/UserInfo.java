/*
 * Holds one user's profile as public string fields that callers read and write directly. The only
 * method is toString.
 */
package com.calrorix.liqws.template.bean.inner;

public class UserInfo {
    public String uname;// 用户名
    public String account;// 用户账号
    public String gChan;// 渠道
    public String utype;// 用户类型
    public String sex;// 性别
    public String headImgUrl;// 用户头像
    public String phone;// 用户联系电话
    public String idCard;// 用户身份证号
    public String birthday;// 用户生日
    public String constellatory;// 用户星座
    public String email;// 用户邮箱
    public String uin;// 用户ID
    public String createTime;// 账号创建日期
    public String nickName;// 用户昵称

    /**
     * toString prints only account, headImgUrl, nickName, sex and birthday, in the form
     * data{key=value,...}. A null field prints as the text null, and fields such as phone, idCard
     * and email are left out.
     */
    @Override
    public String toString() {
        return "data" + "{" + "account" + "=" + account
                + "," + "headImgUrl" + "=" + headImgUrl
                + "," + "nickName" + "=" + nickName
                + "," + "sex" + "=" + sex
                + "," + "birthday" + "=" + birthday
                + "}";
    }
}
