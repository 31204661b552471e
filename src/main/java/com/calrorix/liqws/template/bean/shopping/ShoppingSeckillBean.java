/*
 * Response type whose data holds a titled activity with start and end times, a start number, and
 * product rows that give prices as text.
 */
package com.calrorix.liqws.template.bean.shopping;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

public class ShoppingSeckillBean extends BaseResponse {

    public Data data;

    public static class Data {
        public String title;
        public int startNum;
        /**
         * startTime and endTime are longs; no unit or ordering check is made here.
         */
        public long startTime;
        public long endTime;
        public String activityId;
        public List<ProductListBean> productList;
    }

    public static class ProductListBean {
        public String mainIcon;
        public String activityTitle;
        public String activityPrice;
        public String originalPrice;
        public int saleStatu;
        public String itemCode;
        public String itemTitle;
    }
}
