/*
 * Response wrapper that adds a single invoice payload to the inherited base response fields,
 * stored and returned unchanged.
 */
package com.calrorix.liqws.template.bean.orderdetails;

import com.dranerel.lib.bean.BaseResponse;

public class InvoiceBean extends BaseResponse {
    private InvoiceDataBean data;

    public InvoiceDataBean getData() {
        return data;
    }

    public void setData(InvoiceDataBean data) {
        this.data = data;
    }
}
