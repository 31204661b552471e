/*
 * Response whose nested data object holds only an invoice id string.
 */
package com.calrorix.liqws.template.bean.orderdetails;

import com.dranerel.lib.bean.BaseResponse;

public class InvoiceInformationBean extends BaseResponse {
    public InvoiceInformationData data;

    public class InvoiceInformationData {
        public String invoiceId;
    }
}
