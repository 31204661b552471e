/*
 * Response that wraps one ScanCodeBuyOrderDetail, the order summary with its line items, under
 * data.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.scancodebuy.api.bean.data.ScanCodeBuyOrderDetail;

public class BeanScanCodeBuyOrder extends BaseResponse {
    public ScanCodeBuyOrderDetail data;
}
