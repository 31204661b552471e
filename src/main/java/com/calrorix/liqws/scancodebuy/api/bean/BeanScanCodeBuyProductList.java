/*
 * Response whose data is a plain, unpaged list of ScanCodeBuyProduct records.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.scancodebuy.api.bean.data.ScanCodeBuyProduct;

import java.util.List;

public class BeanScanCodeBuyProductList extends BaseResponse {
    public List<ScanCodeBuyProduct> data;
}
