/*
 * Response that wraps a single ScanCodeBuyProduct record under the data field.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.scancodebuy.api.bean.data.ScanCodeBuyProduct;

public class BeanScanCodeBuyProduct extends BaseResponse {
    public ScanCodeBuyProduct data;
}
