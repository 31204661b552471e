/*
 * Response that wraps a single DataLocateStore record under data.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;

public class BeanLocateStore extends BaseResponse {
    public DataLocateStore data;
}
