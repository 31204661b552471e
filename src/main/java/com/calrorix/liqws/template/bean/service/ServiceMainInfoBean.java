/*
 * Data holder for one entry inside a ServiceMainBodyBean list, carrying activity, coupon, image,
 * link and category text. All fields are public Strings. Only background, activityId,
 * activityName, bannerImg, actLink, logoImg, categName and cid also have getters and setters, so
 * the rest are read and written as fields.
 */
package com.calrorix.liqws.template.bean.service;

public class ServiceMainInfoBean {

    public String background;
    /**
     * dec and desc are two separate fields; setting one leaves the other unchanged.
     */
    public String dec;
    public String limitActivityId;
    public String activityId;
    public String couponId;
    public String actMark;
    public String activityName;
    public String bannerImg;
    public String actLink;
    public String logoImg;
    public String desc;
    /**
     * couponFee is kept as text; no amount parsing happens here.
     */
    public String couponFee;
    public String categName;
    /**
     * cid is stored separately from categName; neither is derived from the other.
     */
    public String cid;

    public String getBackground ( ) {
        return background;
    }



    public void setBackground ( String background ) {
        this.background = background;
    }



    public String getActivityId ( ) {
        return activityId;
    }



    public void setActivityId ( String activityId ) {
        this.activityId = activityId;
    }



    public String getActivityName ( ) {
        return activityName;
    }



    public void setActivityName ( String activityName ) {
        this.activityName = activityName;
    }



    public String getBannerImg ( ) {
        return bannerImg;
    }



    public void setBannerImg ( String bannerImg ) {
        this.bannerImg = bannerImg;
    }



    public String getActLink ( ) {
        return actLink;
    }



    public void setActLink ( String actLink ) {
        this.actLink = actLink;
    }



    public String getLogoImg ( ) {
        return logoImg;
    }



    public void setLogoImg ( String logoImg ) {
        this.logoImg = logoImg;
    }



    public String getCategName ( ) {
        return categName;
    }



    public void setCategName ( String categName ) {
        this.categName = categName;
    }



    public String getCid ( ) {
        return cid;
    }



    public void setCid ( String cid ) {
        this.cid = cid;
    }
}
