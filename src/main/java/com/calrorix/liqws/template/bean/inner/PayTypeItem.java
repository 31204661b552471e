/*
 * One selectable payment method with name, type code, tag logo and tips; balance and defaultpay
 * are ints, and toString lists all six fields separated by commas.
 */
package com.calrorix.liqws.template.bean.inner;

public class PayTypeItem{
    public int balance;
    public int defaultpay;
    public String payTagLogo;
    public String payTagTips;
    public String ptname;
    public String ptype;

    @Override
    public String toString(){
        return "{payTagLogo=" + payTagLogo + "," + "defaultpay=" + defaultpay + "," + "payTagTips=" + payTagTips + "," +
                "ptype=" + ptype + "," + "ptname=" + ptname + "," + "balance=" + balance
                + "}";
    }

}
