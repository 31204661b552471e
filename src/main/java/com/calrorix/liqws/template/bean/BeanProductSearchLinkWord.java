/*
 * Response whose data is an array of suggested search words.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 联想搜索实体类
 */
public class BeanProductSearchLinkWord extends BaseResponse {
    public String[] data;
}
