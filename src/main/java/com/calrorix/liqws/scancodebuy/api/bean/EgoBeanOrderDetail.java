/*
 * Response that wraps the DataOrderDetail record under data.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;

public class EgoBeanOrderDetail extends BaseResponse {
    public DataOrderDetail data;
}
