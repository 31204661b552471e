/*
 * Response whose data is a plain list of Bag records from the data package.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.scancodebuy.api.bean.data.Bag;

import java.util.List;

public class BeanScanCodeBuyBag extends BaseResponse {
    public List<Bag> data;
}
