package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 添加车辆的返回。
 */
public class BindCarBean extends BaseResponse {
}
