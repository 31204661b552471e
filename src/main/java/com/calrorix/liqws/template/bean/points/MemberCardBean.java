/*
 * Here data is the card number itself as a bare String, not a nested object, and it reads null
 * until set.
 */
package com.calrorix.liqws.template.bean.points;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 会员卡号（付款码）。
 */
public class MemberCardBean extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
