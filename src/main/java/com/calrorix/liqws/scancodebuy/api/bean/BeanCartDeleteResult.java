/*
 * Cart-delete response: the BaseResponse fields plus the int local_flag below.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;

public class BeanCartDeleteResult extends BaseResponse {
    /**
     * 1成功,0失败
     */
    public int local_flag;
}
