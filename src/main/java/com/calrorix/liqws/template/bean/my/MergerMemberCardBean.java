package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 合并会员的返回。
 */
public class MergerMemberCardBean extends BaseResponse {
}
