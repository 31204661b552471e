/*
 * Response bean wrapping a single product-details data object behind a plain getter and setter.
 */
package com.calrorix.liqws.template.bean.details;

import com.dranerel.lib.bean.BaseResponse;

public class ProductDetailsBean extends BaseResponse{
	
	private ProductDetailsDataBean data;


	public ProductDetailsDataBean getData() {
		return data;
	}

	public void setData(ProductDetailsDataBean data) {
		this.data = data;
	}
}
