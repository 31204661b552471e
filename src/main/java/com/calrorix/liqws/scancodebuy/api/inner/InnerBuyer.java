/*
 * Buyer id, name and phone held as plain public fields.
 */
package com.calrorix.liqws.scancodebuy.api.inner;

public class InnerBuyer {
    // 买手Id
    public String code;
    // 买手姓名
    public String name;
    // 买手手机号
    public String phone;
}
