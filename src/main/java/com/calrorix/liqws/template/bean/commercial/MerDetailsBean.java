/*
 * Response bean for one merchant's details: names, image and address, plus two int flags for
 * self-support and favorite status, with no logic.
 */
package com.calrorix.liqws.template.bean.commercial;

import com.dranerel.lib.bean.BaseResponse;

/**
* 功    能：专场详情
* 项目名称：CalroRixShop 
* 包      名：com.calrorix.liqws.template.bean.commercial
*
**/
public class MerDetailsBean extends BaseResponse{
    public Data data;
    
    public static class Data {
        public String storeName;
        public String merchantName;
        public String merchantImg;
        public int selfSupport;
        public int isFavorite;
        public String detailAddress;
    }
}
