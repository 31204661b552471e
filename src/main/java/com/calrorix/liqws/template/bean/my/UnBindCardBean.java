package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 登录/注册时不绑会员卡（跳过绑卡）的返回。
 */
public class UnBindCardBean extends BaseResponse {
}
