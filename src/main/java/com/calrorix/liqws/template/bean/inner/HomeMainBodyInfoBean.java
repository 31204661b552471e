/*
 * Public-field record for one home-page section entry, holding an activity id, name, link and
 * banner plus a category id, name and logo image.
 */
package com.calrorix.liqws.template.bean.inner;

/**
 * 首页主体分拣数据的数据模型
 * <p/>
 * activityId	活动ID
 * activityName	活动名称
 * actLink	图片跳转描述符（见链接说明）
 * bannerImg	图片地址
 */
public class HomeMainBodyInfoBean {

    /**
     * 在首页头部  图片显示
     */
    public String activityId;
    public String activityName;
    public String bannerImg;
    public String actLink;
    public String cid;
    public String categName;
    public String logoImg;      //活动 分类

    @Override
    public String toString() {
        // Only the four activity fields are printed; cid, categName and logoImg are left out.
        return "HomeMainBodyInfoBean{" +
                "activityId='" + activityId + '\'' +
                ", activityName='" + activityName + '\'' +
                ", bannerImg='" + bannerImg + '\'' +
                ", actLink='" + actLink + '\'' +
                '}';
    }
}
