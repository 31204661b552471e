/*
 * Wraps a city response whose data stays an untyped fastjson JSONObject.
 */
package com.calrorix.liqws.template.bean.addr;

import com.alibaba.fastjson.JSONObject;
import com.dranerel.lib.bean.BaseResponse;

public class BeanCity extends BaseResponse {
	public JSONObject data;
}
