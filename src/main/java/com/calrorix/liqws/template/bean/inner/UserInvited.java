/*
 * Holds an invited user's profile as public fields. It has the same fields as UserInfo, except
 * that uin is an int.
 */
package com.calrorix.liqws.template.bean.inner;

public class UserInvited {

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
    /**
     * As a primitive int, uin reads as 0 when never set, never as null.
     */
    public int uin;// 用户ID
    public String createTime;// 账号创建日期
    public String nickName;// 用户昵称

    @Override
    public String toString() {
        // toString prints account, birthday, uname, nickName and utype as data{key=value,...}.
        // Null fields appear as the text null.
        return "data" + "{" + "account" + "=" + account
                + "," + "birthday" + "=" + birthday
                + "," + "uname" + "=" + uname
                + "," + "nickName" + "=" + nickName
                + "," + "utype" + "=" + utype
                + "}";
    }
}
