/*
 * Response that wraps a paged DataOrders list under data.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;

public class EgoBeanOrderList extends BaseResponse {
    public DataOrders data;
}
