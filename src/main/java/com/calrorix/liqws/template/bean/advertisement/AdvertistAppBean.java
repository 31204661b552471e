/*
 * Response carrying a list of advertisement entries, each with link, image, placement and schedule
 * fields.
 */
package com.calrorix.liqws.template.bean.advertisement;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

/**
 * 广告bean
 */

public class AdvertistAppBean extends BaseResponse {
    public List<Data> data;

    public static class Data {
        public String hrefUrl;//链接地址
        /**
         * Typed as Object, so the value keeps whatever form the JSON parser produced; check its
         * type before reading it.
         */
        public Object endTime;//结束时间
        public String deliveLocation;// 投放位置
        public String visibleObject;// 可见对象
        public String onlineStatus;// 上线状态
        public String trigg;//触发
        public String channel;// 渠道
        public String advertiseName;//名称
        public String imageUrl;//图片地址
        public Object beginTime;//开始时间
    }
}
