/*
 * Card-payment response carrying the resulting total and the order code.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;

/**
 * @ClassName:CardPayResult
 */
public class CardPayResult extends BaseResponse {

    public DataBean data;

    public static class DataBean {
        /**
         * Starts at -1, so an unset total differs from a real zero.
         */
        public float total = -1;
        public String orderCode;
    }

}
