/*
 * Response listing payment methods; each entry carries codes, a display name, a logo, a default
 * marker and a tag tip, all as public strings.
 */
package com.calrorix.liqws.template.bean.pay;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

/**
 *  加载的支付方式界面
 */

public class PayTypeList extends BaseResponse{

    public List<PayTypeBean> data;

    public static class PayTypeBean {
        public String gchan;
        public String payType;
        public String payTypeName;
        public String payTypeLogo;
        public String isDefault;
        public String payTagTips;
    }
}
