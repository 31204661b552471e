/*
 * Public-field record for a launch advertisement with link, image, schedule times and display
 * length; seconds is a long, deleteFlag an int, and the other fields are strings.
 */
package com.calrorix.liqws.template.bean.inner;

public class OpenAd{
    public String advertId; //对应 id, 实际应该为 id
    public String title;
    public String advertLink;   //广告链接
    public String onlineStatus;
    public long seconds;               //广告显示的时长

    public String createTime;
    public String opportunity;
    public String updateTime;
    public String operator;
    public String startTime;
    public String endTime;
    public String platformCode;
    public String advertImg;
    public int deleteFlag;
    public String isClose;
}
