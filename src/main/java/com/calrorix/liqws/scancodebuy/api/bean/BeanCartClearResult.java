/*
 * Cart-clear response: the BaseResponse fields plus one int, local_flag.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;

public class BeanCartClearResult extends BaseResponse {
    public int local_flag;
}
