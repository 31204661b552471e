/*
 * Response holding a list of region entries, each an AddrItemInfo.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.inner.AddrItemInfo;

import java.util.ArrayList;

/**
 * 获取地区的返回信息
 */
public class BeanDistrict extends BaseResponse {
    public ArrayList<AddrItemInfo> data;
}
