/*
 * Response giving a located address as three region entries, for province, city and district, each
 * an AddrItemInfo.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.inner.AddrItemInfo;

/**
 * 定位地址
 */
public class BeanPosotionAddr extends BaseResponse {
    public static class Data{
        public AddrItemInfo defaultProvince;
        public AddrItemInfo defaultCityId;
        public AddrItemInfo defaultDistrictId;
    }
    public Data data;
}
