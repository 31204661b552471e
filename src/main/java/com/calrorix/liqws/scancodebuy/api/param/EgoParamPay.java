/*
 * Channel and client type are Numbers, so either may stay null.
 */
package com.calrorix.liqws.scancodebuy.api.param;

public class EgoParamPay {
    public Number payChannel;//支付渠道
    public Number clientType;//客户端类型
}
