/*
 * Response that wraps the DataCommitOrder record under data.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;

public class EgoBeanCommitOrder extends BaseResponse {
    public DataCommitOrder data;
}
