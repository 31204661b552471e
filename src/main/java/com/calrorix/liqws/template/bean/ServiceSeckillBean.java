/*
 * Response type for a timed activity. Data holds start and end times as longs, along with
 * startNum, activityId, title and a list of product entries.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

import java.math.BigDecimal;
import java.util.List;

public class ServiceSeckillBean extends BaseResponse {
    public Data data;

    public static class Data {
        public long endTime;
        public int startNum;
        public long startTime;
        public List<ProductListBean> productList;
        public String activityId;
        public String title;
    }

    /**
     * Inside this file, ProductListBean names this nested type, not the top-level ProductListBean
     * in the same package. It carries prices as BigDecimal and a saleStatu integer.
     */
    public static class ProductListBean {
        public BigDecimal activityPrice;
        public String itemCode;
        public String activityTitle;
        public int saleStatu;
        public BigDecimal originalPrice;
        public String itemTitle;
        public String mainIcon;
    }


}
