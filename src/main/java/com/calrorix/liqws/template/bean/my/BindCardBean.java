package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 登录/注册时绑定会员卡的返回。
 */
public class BindCardBean extends BaseResponse {
}
