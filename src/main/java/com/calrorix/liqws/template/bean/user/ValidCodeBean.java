package com.calrorix.liqws.template.bean.user;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 发送短信验证码的返回：成功与否看 code，失败的原因在 desc。
 */
public class ValidCodeBean extends BaseResponse {
}
