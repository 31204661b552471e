/*
 * Response wrapper for a committed order, whose CommitOrderDataBean payload is reached through its
 * getter and setter.
 */
package com.calrorix.liqws.template.bean.balance;

import com.dranerel.lib.bean.BaseResponse;

public class CommitOrderBean extends BaseResponse {

    private CommitOrderDataBean data;

    public CommitOrderDataBean getData() {
        return data;
    }

    public void setData(CommitOrderDataBean data) {
        this.data = data;
    }
}
