/*
 * Response for recommended products: a title, a start number, and a list of products with prices,
 * stock, brand, country, warehouse and online status.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

import java.util.ArrayList;

public class BeanProductRecommend extends BaseResponse {
    public static class Product{
        /**
         * salePrice and marketPrice are doubles, while couponPrice is a float.
         */
        public double salePrice;
        public String itemTitle;
        public int inventory;
        public float couponPrice;
        public String itemLogoUrl;
        public String itemCode;
        public String itemType; //SPU分类
        public String brandId;  //品牌id
        public String country;  //全球购国家
        public double marketPrice;  //价格
        public String putaway;      //商品在线状态
        public String warehouseCode;    //仓代码
        public String warehouseName;    //仓名称
        public String productCode;


        /**
         * True only when itemType is exactly "PLU"; a null itemType gives false.
         */
        public boolean isPLU() {
            return "PLU".equals(itemType);
        }

    }
    public static class Data{
        public String title;
        public int startNum;
        public ArrayList<Product> list;
    }

    public Data data;
}
