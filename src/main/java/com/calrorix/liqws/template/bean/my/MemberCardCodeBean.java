package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 会员卡登录时向预留手机号发送验证码的返回。
 */
public class MemberCardCodeBean extends BaseResponse {
}
