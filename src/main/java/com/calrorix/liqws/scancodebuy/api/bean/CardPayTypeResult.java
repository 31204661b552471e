/*
 * Response listing card payment types; each DataBean carries a display name, discount rate,
 * remark, balance, bind state and an ActBean promotion with threshold and discount.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;

import java.math.BigDecimal;
import java.util.List;

/**
 * @ClassName:CardPayTypeResult
 */
public class CardPayTypeResult extends BaseResponse {

    public List<DataBean> data;

    public static class DataBean {
        /**
         * payType : 后续会提供充值卡类别的字典
         * ptname : 显示名字
         * rate : 折扣率 例如：80表示8折
         */

        public String payType;
        public String ptname;
        /**
         * Kept as a string; on the note's scale, 80 means 80 percent of the price, so an item of
         * 100 costs 80.
         */
        public String rate;
        public ActBean act;
        public String remark;
        /**
         * BigDecimal keeps the balance as an exact decimal, unlike the string fields around it.
         */
        public BigDecimal balance;

        public String isBind;//是否绑定 1, 绑定 0,未绑定

        public static class ActBean {
            /**
             * discountAmount : 单笔充值满650元送200元券
             * activityType : 优惠券
             * thresholdAmount : 650
             */

            public String discountAmount;
            public String activityType;
            public String thresholdAmount;
        }
    }

}
