/*
 * Response type carrying three integer counts, Logistics, assets and service, in
 * MessageNumBeanData. That class is an inner, non-static class, so creating one needs an enclosing
 * MessageNumBean.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

public class MessageNumBean extends BaseResponse {
    public MessageNumBeanData data;

    public class MessageNumBeanData {
        public int Logistics;
        public int assets;
        public int service;
    }
}
