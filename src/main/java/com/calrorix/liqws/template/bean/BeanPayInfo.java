/*
 * Response wrapping a PayInfo object; toString prints it inside braces with no leading name.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.inner.PayInfo;

public class BeanPayInfo extends BaseResponse {
    public PayInfo data;

    @Override
    public String toString() {
        return "{" +
                "Data=" + data + "}";
    }
}
