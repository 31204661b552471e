/*
 * Response that carries an UpdateUserInfoDataBean as its data, alongside what BaseResponse
 * provides.
 */
package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

public class UpdateUserInfoBean extends BaseResponse {

    /**
     * Null until setData assigns it. Its type declares no fields.
     */
    private UpdateUserInfoDataBean data;

    public UpdateUserInfoDataBean getData() {
        return data;
    }

    public void setData(UpdateUserInfoDataBean data) {
        this.data = data;
    }

}
