/*
 * Describes one logistics entry as four private strings behind plain getters and setters, with no
 * checks or conversion.
 */
package com.calrorix.liqws.template.bean.logistics;

public class LogisticsListBean {

    /**
     * The time is stored as text, so its format is whatever the caller supplies. Nothing here
     * parses or validates it.
     */
    private String logisticsTime;
    private String logisticsContent;
    private String logisticsUser;
    /**
     * Stored as a string, so leading zeros and separators in the number are kept as given.
     */
    private String logisticsUserTel;

    public String getLogisticsTime() {
        return logisticsTime;
    }

    public void setLogisticsTime(String logisticsTime) {
        this.logisticsTime = logisticsTime;
    }

    public String getLogisticsContent() {
        return logisticsContent;
    }

    public void setLogisticsContent(String logisticsContent) {
        this.logisticsContent = logisticsContent;
    }

    public String getLogisticsUser() {
        return logisticsUser;
    }

    public void setLogisticsUser(String logisticsUser) {
        this.logisticsUser = logisticsUser;
    }

    public String getLogisticsUserTel() {
        return logisticsUserTel;
    }

    public void setLogisticsUserTel(String logisticsUserTel) {
        this.logisticsUserTel = logisticsUserTel;
    }
}
