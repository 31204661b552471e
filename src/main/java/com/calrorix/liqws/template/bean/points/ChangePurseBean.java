/*
 * Response wrapper carrying one ChangePurseDataBean payload, stored and returned unchanged by its
 * accessors.
 */
package com.calrorix.liqws.template.bean.points;

import com.dranerel.lib.bean.BaseResponse;

public class ChangePurseBean extends BaseResponse {
    private ChangePurseDataBean data;

    public ChangePurseDataBean getData() {
        return data;
    }

    public void setData(ChangePurseDataBean data) {
        this.data = data;
    }
}
