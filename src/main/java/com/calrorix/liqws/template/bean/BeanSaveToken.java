/*
 * Response type whose data payload is a single string value.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

public class BeanSaveToken extends BaseResponse {
    public String data;

    public BeanSaveToken() {
    }
}
