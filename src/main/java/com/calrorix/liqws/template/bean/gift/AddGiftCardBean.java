package com.calrorix.liqws.template.bean.gift;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 绑定礼品卡的返回。
 */
public class AddGiftCardBean extends BaseResponse {
}
