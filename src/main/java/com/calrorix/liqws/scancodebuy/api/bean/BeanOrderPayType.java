/*
 * Response listing payment options; each OrderPayTypeInfo keeps every field as a String, including
 * balance and the default marker.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;

import java.util.ArrayList;

public class BeanOrderPayType extends BaseResponse {
    public ArrayList<OrderPayTypeInfo> data;

    public static class OrderPayTypeInfo {
        public String balance;
        /**
         * Held as text, so callers compare strings such as "true" instead of reading a boolean.
         */
        public String defaultpay; // true:默认  false:非默认
        public String payTagLogo;
        public String payTagTips;
        public String ptname;     // 名称
        public String ptype;      // 类型
    }
}
