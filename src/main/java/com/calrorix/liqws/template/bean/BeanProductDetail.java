/*
 * Response carrying one product's full details as a ProductDetail.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.inner.ProductDetail;

public class BeanProductDetail extends BaseResponse {
    public ProductDetail data;
}
