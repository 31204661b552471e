/*
 * Response type whose boolean data is package-private and is read through isData and set through
 * setData.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

public class CouponResponseBean extends BaseResponse{
    boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
