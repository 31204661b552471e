/*
 * Response carrying the launch advert as an OpenAd object.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.inner.OpenAd;

/**
 * 启动广告
 */
public class BeanOpenAd extends BaseResponse {
    public OpenAd data;
}
