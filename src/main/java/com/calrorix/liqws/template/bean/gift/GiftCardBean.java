/*
 * Response wrapper that adds one GiftCardDataBean payload to what BaseResponse holds; data stays
 * null until setData assigns it.
 */
package com.calrorix.liqws.template.bean.gift;

import com.dranerel.lib.bean.BaseResponse;

public class GiftCardBean extends BaseResponse{

    private GiftCardDataBean data;

    public GiftCardDataBean getData() {
        return data;
    }

    public void setData(GiftCardDataBean data) {
        this.data = data;
    }
}
