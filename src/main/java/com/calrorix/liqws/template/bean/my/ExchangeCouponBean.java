/*
 * Response whose data is typed as Object, so readers must check and cast whatever is stored.
 */
package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

public class ExchangeCouponBean extends BaseResponse {

    private Object data;

    /**
     * Returns the stored Object unchanged. It is not a boolean test.
     */
    public Object isData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
