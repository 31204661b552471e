/*
 * Response for a payment result lookup; its nested Data holds payment status, order type, order
 * identifiers and two group identifiers, all as strings.
 */
package com.calrorix.liqws.template.bean.pay;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 查询后续结果的页面
 */

public class PayResultQuery extends BaseResponse {

    public Data data;


    public static class Data {
        public String payStatus;
        public String orderType;
        public String orderNo;
        public String orderId;
        public String groupId;
        public String groupOpenId;
    }
}
