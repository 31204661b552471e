/*
 * Describes a popup advert and reads its trigger mode from trigg: "onlyOne" means show only once,
 * and "dayOne" means show at most once a day.
 */
package com.calrorix.liqws.template.bean;

public class BeanPopupAdItem {
    /**
     * 触发方式：
     * 每天第一次：dayOne
     * 永远一次：onlyOne
     */
    private static final String ONCEADAY = "dayOne";
    private static final String JUSTONE = "onlyOne";

    public String channel; //投放渠道
    public String adBanner; //广告图
    public String beginTime; //开始显示时间
    public String endTime; //结束显示时间
    public String adLink; //点击广告跳转链接
    public String location; //广告位置
    public String trigg; //广告触发方式
    public String visibleObject; //可见对象
    public String popupId; //广告id
    public String popupName; //广告名称
    public long showTime;  //广告显示时间
    public boolean isShow;

    /**
     * 是否仅显示一次
     */
    public boolean isShowOnce() {
        // A null or any other trigg makes both checks false, so the advert matches neither limit.
        return JUSTONE.equals(trigg);
    }

    /**
     * 是否每天最多显示一次
     */
    public boolean isShowEveryday() {
        return ONCEADAY.equals(trigg);
    }


}
