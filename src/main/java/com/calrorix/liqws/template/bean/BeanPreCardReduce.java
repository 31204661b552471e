/*
 * Response with a voucher amount and a member score, both kept as strings.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 获取代金券金额
 */
public class BeanPreCardReduce extends BaseResponse {
    public PreCardReduceDetail data;

    /**
     * This is an inner class rather than a static one, so each instance needs an enclosing
     * instance.
     */
    public class PreCardReduceDetail{
        public String preCardReduceMoney;
        public String memberScore;
    }
}
