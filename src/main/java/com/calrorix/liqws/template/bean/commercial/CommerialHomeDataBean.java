/*
 * Home-page response bean whose data pairs a list of hot merchants with one merchants object that
 * carries its own paged list.
 */
package com.calrorix.liqws.template.bean.commercial;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

/**
* 功    能：专场首页的实体
* 项目名称：CalroRixShop 
* 包      名：com.calrorix.liqws.template.bean.commercial
*
**/
public class CommerialHomeDataBean extends BaseResponse{
    public Data data;
    
    public static class Data {
        public List<HotMerchantsBean> hotMerchants;
        public MerchantsBean merchants;
    }
    
}
