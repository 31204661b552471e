/*
 * A bean with two strings, State and Time, each empty rather than null until set.
 */
package com.calrorix.liqws.model;

/**
 * 售后单的一条进度（售后详情返回的 OrderBankProductDictionaryList 元素）：状态码和时间。
 */
public class AfterSaleModel {
    private String State = "";
    private String Time = "";

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
