/*
 * Holds the parameters for launching payment as public fields on a nested Data object. Callers
 * read them directly, because there are no accessors.
 */
package com.calrorix.liqws.template.bean.pay;

import com.dranerel.lib.bean.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 调起支付控件的参数：微信支付（appid … sign，同微信 PayReq），银联支付的交易流水号 tn。
 */
public class PayParamsBean extends BaseResponse {

    public Data data;

    public static class Data {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * package is a Java keyword, so Gson maps the JSON key "package" onto packageValue.
         */
        @SerializedName("package")
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;
        public String tn;
    }
}
