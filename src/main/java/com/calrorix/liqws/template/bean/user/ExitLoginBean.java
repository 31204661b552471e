package com.calrorix.liqws.template.bean.user;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 退出登录的返回。
 */
public class ExitLoginBean extends BaseResponse {
}
