/*
 * Response holding a list of group-buy notice entries, each a GrouponNoticeContent.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.inner.GrouponNoticeContent;

import java.util.List;

public class BeanGrouponNotice extends BaseResponse {
    public List<GrouponNoticeContent> data;
}
