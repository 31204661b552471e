/*
 * Response whose single data field carries a UserInfoDataBean, added to BaseResponse.
 */
package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

public class UserInfoBean extends BaseResponse {

    /**
     * Null until setData assigns it.
     */
    private UserInfoDataBean data;

    public UserInfoDataBean getData() {
        return data;
    }

    public void setData(UserInfoDataBean data) {
        this.data = data;
    }


}
