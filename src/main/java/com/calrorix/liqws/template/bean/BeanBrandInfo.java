/*
 * Holds one brand's details: its id, English and Chinese names, country and flag, logo,
 * description, cover and banner images, links, display settings and the number of products on
 * sale.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

public class BeanBrandInfo extends BaseResponse {

    // data
    public Data data;

    public static class Data {
        public String brandid;
        public String brandNameEn;
        public String brandNameCh;
        public String countryId;
        public String nationalFlag;
        public String brandLogo;
        public String brandDesc;
        public String createtime;
        public String updatetime;
        public String operator;
        /**
         * isshow, sequence and sellingProduct are ints, while the ids and timestamps are kept as
         * Strings.
         */
        public int isshow;
        public int sequence;
        public String h5Url;
        public String brandCover;
        public String brandBanner;
        public String detailWord;
        public String detailsImg;
        public String introplist;
        public int sellingProduct;  //在售产品数
    }
}
