package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;

/**
 * Used for process result of requesting api. Generally means there will no data return from server except the result.
 */
public class BeanResult extends BaseResponse {
}
