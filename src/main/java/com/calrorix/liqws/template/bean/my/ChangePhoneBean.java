/*
 * Response whose data holds the verifyTimes value for a phone change.
 */
package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

public class ChangePhoneBean extends BaseResponse {

    private ChangePhoneDataBean data;

    public ChangePhoneDataBean getData() {
        return data;
    }

    public void setData(ChangePhoneDataBean data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing ChangePhoneBean.
     * verifyTimes is kept as text.
     */
    public class ChangePhoneDataBean {
        public String verifyTimes;
    }
}
