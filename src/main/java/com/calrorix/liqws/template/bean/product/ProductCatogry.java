/*
 * Holds one top-level category as plain data: an id, a name, a logo url and a list of banners,
 * each banner pairing an image url with a link. CategoryAdapter shows the name, and BannerManager
 * turns the banner list into the image urls it shows, in list order.
 */
package com.calrorix.liqws.template.bean.product;

import java.util.List;

/**
 * 一级类目与它的横幅。
 */
public class ProductCatogry {

    private String categId;
    private String categName;
    private String logourl;
    /**
     * Starts null; BannerManager.bind treats null as no banners and shows an empty pager.
     */
    private List<BannerListBean> bannerList;

    public String getCategId() {
        return categId;
    }

    public void setCategId(String categId) {
        this.categId = categId;
    }

    public String getCategName() {
        return categName;
    }

    public void setCategName(String categName) {
        this.categName = categName;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public static class BannerListBean {

        private String bannerImg;
        private String actLink;

        public String getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }

        public String getActLink() {
            return actLink;
        }

        public void setActLink(String actLink) {
            this.actLink = actLink;
        }
    }
}
