/*
 * Response type holding an InnerBeanStoreDetail payload in data, with a public no-argument
 * constructor.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.inner.InnerBeanStoreDetail;

public class BeanStoreDetail extends BaseResponse{
	
	public InnerBeanStoreDetail data;
	
	public BeanStoreDetail(){}

}
