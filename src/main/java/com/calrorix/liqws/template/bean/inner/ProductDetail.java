/*
 * Public-field record for a product detail page. It holds fields for the current activity, a list
 * of further promotions, attributes, images, stock, prices and display texts. isAct decides the
 * activity case from activityType alone. Prices here are floats, unlike the BigDecimal amounts in
 * the cart and order records.
 */
package com.calrorix.liqws.template.bean.inner;

import java.util.List;

public class ProductDetail{
    public String activityBeginTime; //": 开始时间（如果返回null代表没参加活动）*,
    public String activityEndTime; //": 结束时间（如果返回null代表没参加活动）*,
    public String activityId; //": 活动id（如果返回null代表没参加活动）*,
    public String activityLinkUrl; //": 活动地址（如果返回null代表没参加活动）*,
    public String activityTitle; //": 活动标题（如果返回null代表没参加活动）*,
    public String activityType; //": 活动类型（如果返回null代表没参加活动）*,
    /**
     * activityPrice is a primitive float, so when no value is supplied it reads 0.0 rather than
     * null.
     */
    public float activityPrice;
    public List<ActivityInfo> salesPromotion;

    public List<ProductDetailAttr> attrList;
    public String brandId; //": Z3114,
    public String country; //": 产地名称,
    public String deliveryTime; //": 发货时间,
    public List<String> imageList;
    public int inventory; //": 2229,
    public String itemCode; //": 91400100110000496,
    public String itemTitle; //": 【1905订阅】纪梵希新品口红新美-1905_订阅,
    public float marketPrice; //": 27.0,
    public int maxBuyCount; //": 每人限购数,
    public String productCode; //": 6928692221005,
    public String recommend; //": WGDY,
    public float salePrice; //": 15.99,
    public String shortTitle;    //描述
    public String warehouseCode; //": SH,
    public String warehouseName; //": 上海,
    public String warehousing;

    public String iconUrl;     //": 购买标签

    public String newPersonRremark; //": "新人特价过期规则；购买商品后，如果一个月内未进行支付操作，该商品将被取消"					,
    public String isNewPerson;  //": Y,    如果参加了新人活动，则未付款的单子会有计时的提醒，按照 上面的时间

    /**
     * The field starts as N, so an instance built without a value for it keeps N rather than null.
     */
    public String single = "N";   //如果商品不参与任何活动时，此项为N

    public String taxdesc;
    public String freightFreeText; //": 11环杯那个就免物流费的那种,
    public String useCouponText;
    public String putAway; //": OFF
    public String remark;
    public String saleNumber;

    /**
     * This returns true only for the type TimePurchase; the constant comes first, so a null
     * activityType gives false instead of throwing.
     */
    public boolean isAct(){
        return "TimePurchase".equals(activityType);
    }


    @Override
    public String toString(){
        // salesPromotion, attrList, inventory, the activity fields and the text fields are not
        // printed.
        return "{deliveryTime=" + deliveryTime + "itemCode=" + itemCode
                + "itemTitle=" + itemTitle + "marketPrice=" + marketPrice + "maxBuyCount=" + maxBuyCount
                + "productCode=" + productCode + "recommend=" + recommend
                + "salePrice=" + salePrice + "warehouseCode=" + warehouseCode + "warehouseName=" + warehouseName
                + "warehousing=" + warehousing + "imageList=" + imageList + "}";
    }

    /**
     * 促销活动
     */
    public static class ActivityInfo{

        /**
         * Each promotion in salesPromotion repeats the top-level activity fields, one entry per
         * extra activity.
         */
        public String activityBeginTime; //": 开始时间（如果返回null代表没参加活动）*,
        public String activityEndTime; //": 结束时间（如果返回null代表没参加活动）*,
        public String activityId; //": 活动id（如果返回null代表没参加活动）*,
        public String activityLinkUrl; //": 活动地址（如果返回null代表没参加活动）*,
        public String activityTitle; //": 活动标题（如果返回null代表没参加活动）*,
        public String activityType; //": 活动类型（如果返回null代表没参加活动）*,
        public float activityPrice;
    }
}
