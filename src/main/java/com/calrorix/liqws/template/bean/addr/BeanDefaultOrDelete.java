/*
 * Response whose data payload stays an untyped Object, so callers must check its runtime type.
 */
package com.calrorix.liqws.template.bean.addr;

import com.dranerel.lib.bean.BaseResponse;

public class BeanDefaultOrDelete extends BaseResponse {
	public Object data;
}
