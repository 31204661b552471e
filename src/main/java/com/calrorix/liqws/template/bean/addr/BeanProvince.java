/*
 * Response listing provinces, each reduced to an id and name pair held as strings.
 */
package com.calrorix.liqws.template.bean.addr;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

public class BeanProvince extends BaseResponse {
	public List<Data> data;

	public static class Data {
		public String provinceId;
		public String provinceName;
	}
}
