/*
 * Response type whose payload wraps a boolean result in a nested Data object.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

public class BeanUpdateId extends BaseResponse {

	public Data data;
	
	public static class Data {
		public boolean result;
	}
}
