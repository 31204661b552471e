/*
 * Response whose nested DataBean holds three order counts: waitPay, delivery and afterSale. Each
 * count is kept as a string.
 */
package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

public class OrderNmberBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing OrderNmberBean instance.
     */
    public static class DataBean {

        /**
         * The counts are strings, so callers must parse them before any arithmetic. A null or
         * non-numeric value has to be handled at that point, for example before Integer.parseInt.
         */
        private String waitPayCount;
        private String deliveryCount;
        private String afterSaleCount;

        public String getWaitPayCount() {
            return waitPayCount;
        }

        public void setWaitPayCount(String waitPayCount) {
            this.waitPayCount = waitPayCount;
        }

        public String getDeliveryCount() {
            return deliveryCount;
        }

        public void setDeliveryCount(String deliveryCount) {
            this.deliveryCount = deliveryCount;
        }

        public String getAfterSaleCount() {
            return afterSaleCount;
        }

        public void setAfterSaleCount(String afterSaleCount) {
            this.afterSaleCount = afterSaleCount;
        }
    }
}
