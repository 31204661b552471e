/*
 * Holds a product-detail record: identity, texts and images, prices, sale, shelf and favourite
 * state, the store, attribute data, and nested promotion and share blocks. Attribute data comes in
 * three shapes: attrList holds this item's own values, allAttrList holds every attribute of the
 * same style, and spuItems links a value combination to an item code. Of the nested types, only
 * ActivityListBean is Parcelable. A single activity can therefore be passed between components,
 * while the surrounding beans cannot.
 */
package com.calrorix.liqws.template.bean.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.calrorix.liqws.template.bean.product.ProductArr;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情。
 */
public class ProductDetailsDataBean {

    private String itemCode;
    private String itemTitle;
    private String subTitle;
    private String mainIcon;
    private List<String> imageList;
    /**
     * Holds the HTML markup as a raw string. This class neither parses nor sanitises it.
     */
    private String itemDesc; // 图文详情（html）
    /**
     * Prices are float, so they carry binary rounding. A price of 0.1, for example, is stored only
     * approximately. The coupon beans use BigDecimal instead.
     */
    private float salePrice;
    private float marketPrice;
    /**
     * The three status ints are not range-checked. Only the value named in each comment has a
     * stated meaning.
     */
    private int saleStatu; // 0 售罄
    private int putaway; // 1 已下架
    private int isFavorite; // 1 已收藏
    private String storeCode;
    private String storeName;
    /**
     * The underscore is kept in the accessors as well, in getCategory_id3 and setCategory_id3.
     */
    private String category_id3;
    private List<AttrListBean> attrList; // 本商品的属性值
    /**
     * The elements are ProductArr from the product package, which is a different element type from
     * attrList's AttrListBean.
     */
    private List<ProductArr> allAttrList; // 同款的全部属性
    /**
     * This is an untyped fastjson JSONObject, so its keys and values are read by lookup at run
     * time rather than mapped to a bean. ProductArrSelect models the same combination-to-code pair
     * as a typed object.
     */
    private JSONObject spuItems; // 属性值组合 -> 商品编码
    private PromotionListBean promotionList;
    private ShareJsonBean shareJson;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getMainIcon() {
        return mainIcon;
    }

    public void setMainIcon(String mainIcon) {
        this.mainIcon = mainIcon;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public float getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getSaleStatu() {
        return saleStatu;
    }

    public void setSaleStatu(int saleStatu) {
        this.saleStatu = saleStatu;
    }

    public int getPutaway() {
        return putaway;
    }

    public void setPutaway(int putaway) {
        this.putaway = putaway;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCategory_id3() {
        return category_id3;
    }

    public void setCategory_id3(String category_id3) {
        this.category_id3 = category_id3;
    }

    public List<AttrListBean> getAttrList() {
        return attrList;
    }

    public void setAttrList(List<AttrListBean> attrList) {
        this.attrList = attrList;
    }

    public List<ProductArr> getAllAttrList() {
        return allAttrList;
    }

    public void setAllAttrList(List<ProductArr> allAttrList) {
        this.allAttrList = allAttrList;
    }

    public JSONObject getSpuItems() {
        return spuItems;
    }

    public void setSpuItems(JSONObject spuItems) {
        this.spuItems = spuItems;
    }

    public PromotionListBean getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(PromotionListBean promotionList) {
        this.promotionList = promotionList;
    }

    public ShareJsonBean getShareJson() {
        return shareJson;
    }

    public void setShareJson(ShareJsonBean shareJson) {
        this.shareJson = shareJson;
    }

    /**
     * Groups activities under one activityId. activityList is declared as ArrayList, not List, so
     * its setter accepts only an ArrayList.
     */
    public static class PromotionListBean {

        private String activityId;
        private ArrayList<ActivityListBean> activityList;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public ArrayList<ActivityListBean> getActivityList() {
            return activityList;
        }

        public void setActivityList(ArrayList<ActivityListBean> activityList) {
            this.activityList = activityList;
        }

        /**
         * Unlike the beans that enclose it, this one is Parcelable, so a single activity can
         * travel inside an Intent or Bundle on its own.
         */
        public static class ActivityListBean implements Parcelable {

            private String activityId;
            private String activityTitle;
            private String activityType;
            private String activityLinkUrl;

            public ActivityListBean() {
            }

            /**
             * Reads the four strings in exactly the order writeToParcel writes them. Reordering
             * either side would shift every field by one position.
             */
            protected ActivityListBean(Parcel in) {
                activityId = in.readString();
                activityTitle = in.readString();
                activityType = in.readString();
                activityLinkUrl = in.readString();
            }

            /**
             * CREATOR is the static field Android looks up to rebuild an instance from a parcel.
             * newArray only allocates an array whose slots are all null.
             */
            public static final Creator<ActivityListBean> CREATOR = new Creator<ActivityListBean>() {
                @Override
                public ActivityListBean createFromParcel(Parcel in) {
                    return new ActivityListBean(in);
                }

                @Override
                public ActivityListBean[] newArray(int size) {
                    return new ActivityListBean[size];
                }
            };

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public String getActivityTitle() {
                return activityTitle;
            }

            public void setActivityTitle(String activityTitle) {
                this.activityTitle = activityTitle;
            }

            public String getActivityType() {
                return activityType;
            }

            public void setActivityType(String activityType) {
                this.activityType = activityType;
            }

            public String getActivityLinkUrl() {
                return activityLinkUrl;
            }

            public void setActivityLinkUrl(String activityLinkUrl) {
                this.activityLinkUrl = activityLinkUrl;
            }

            @Override
            public int describeContents() {
                // Zero means no file descriptors are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order must stay identical to the read order in the Parcel constructor.
                dest.writeString(activityId);
                dest.writeString(activityTitle);
                dest.writeString(activityType);
                dest.writeString(activityLinkUrl);
            }
        }
    }

    /**
     * Holds the share title, text, image link and target link. No field is checked or given a
     * default here.
     */
    public static class ShareJsonBean {

        private String shareTitle;
        private String shareContent;
        private String shareImgUrl;
        private String shareTargetUrl;

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareImgUrl() {
            return shareImgUrl;
        }

        public void setShareImgUrl(String shareImgUrl) {
            this.shareImgUrl = shareImgUrl;
        }

        public String getShareTargetUrl() {
            return shareTargetUrl;
        }

        public void setShareTargetUrl(String shareTargetUrl) {
            this.shareTargetUrl = shareTargetUrl;
        }
    }
}
