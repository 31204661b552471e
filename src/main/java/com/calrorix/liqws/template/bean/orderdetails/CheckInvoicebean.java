/*
 * Holds the reply to an invoice lookup: the base response plus a nested data object whose only
 * field is invoiceUrl.
 */
package com.calrorix.liqws.template.bean.orderdetails;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 订单的发票：开好的电子发票地址。
 */
public class CheckInvoicebean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reads null when the reply gives no URL, so check it before opening.
         */
        private String invoiceUrl;

        public String getInvoiceUrl() {
            return invoiceUrl;
        }

        public void setInvoiceUrl(String invoiceUrl) {
            this.invoiceUrl = invoiceUrl;
        }
    }
}
