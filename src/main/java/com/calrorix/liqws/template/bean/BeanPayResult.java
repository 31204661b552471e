/*
 * Response carrying the server's payment result as a PayServerResult.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.inner.PayServerResult;

public class BeanPayResult extends BaseResponse {
    public PayServerResult data;
}
