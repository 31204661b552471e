/*
 * Holds a return code, a message and an extra string, all starting empty.
 */
package com.calrorix.liqws.model;

/**
 * 异常返回模型
 */

public class ErrorModel {
    private String rtnCode = "";
    private String rtnMsg = "";
    private String temp = "";

    /**
     * Concatenating with "" turns a null code into the text "null" instead of null; getRtnMsg does
     * the same, but getTemp does not.
     */
    public String getRtnCode() {
        return "" + rtnCode;
    }

    public void setRtnCode(String rtnCode) {
        this.rtnCode = rtnCode;
    }

    public String getRtnMsg() {
        return "" + rtnMsg;
    }

    public void setRtnMsg(String rtnMsg) {
        this.rtnMsg = rtnMsg;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }
}
