/*
 * Response type carrying a data payload with a single verifyTimes text field.
 */
package com.calrorix.liqws.template.bean.user;

import com.dranerel.lib.bean.BaseResponse;

public class ForgetPwdBean extends BaseResponse {

    private ForgetPwdDataBean data;

    public ForgetPwdDataBean getData ( ) {
        return data;
    }



    public void setData ( ForgetPwdDataBean data ) {
        this.data = data;
    }



    /**
     * This class is inner, not static, so each instance needs an enclosing ForgetPwdBean to be
     * created.
     */
    public class ForgetPwdDataBean {
        public String verifyTimes;

    }
}
