/*
 * Response wrapper whose payload is a list of reason entries, each with a code, a description and
 * a checked flag.
 */
package com.calrorix.liqws.template.bean.orderdetails;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

public class ReasonBean extends BaseResponse {

    private List<ReasonDataBean> data;

    public List<ReasonDataBean> getData() {
        return data;
    }

    public void setData(List<ReasonDataBean> data) {
        this.data = data;
    }
}
