/*
 * Response that wraps the DataPayResult status under data.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;

public class EgoBeanPayResult extends BaseResponse {
    public DataPayResult data;
}
