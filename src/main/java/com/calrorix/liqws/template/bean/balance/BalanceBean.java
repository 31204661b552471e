/*
 * Response wrapper whose payload is a BalanceDataBean, reached through a getter and setter pair
 * instead of a public field.
 */
package com.calrorix.liqws.template.bean.balance;

import com.dranerel.lib.bean.BaseResponse;

public class BalanceBean extends BaseResponse {

    private BalanceDataBean data;

    public BalanceDataBean getData() {
        return data;
    }

    public void setData(BalanceDataBean data) {
        this.data = data;
    }

}
