/*
 * Response whose data is a plain array of hot search words.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 搜索热门搜索
 */
public class BeanProductSearchHotSearch extends BaseResponse {
    public String[] data;
}
