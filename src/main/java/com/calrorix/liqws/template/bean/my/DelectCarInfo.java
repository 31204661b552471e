package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 解绑车辆的返回。
 */
public class DelectCarInfo extends BaseResponse {
}
