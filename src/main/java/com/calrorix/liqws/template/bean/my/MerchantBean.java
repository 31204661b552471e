/*
 * Response whose single data field carries a MerchantDataBean, added to BaseResponse.
 */
package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

public class MerchantBean extends BaseResponse {

    /**
     * Null until setData assigns it.
     */
    private MerchantDataBean data;

    public MerchantDataBean getData() {
        return data;
    }

    public void setData(MerchantDataBean data) {
        this.data = data;
    }
}
