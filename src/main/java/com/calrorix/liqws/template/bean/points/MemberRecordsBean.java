/*
 * Response wrapper carrying one MemberRecordsDataBean payload, stored and returned unchanged by
 * its accessors.
 */
package com.calrorix.liqws.template.bean.points;

import com.dranerel.lib.bean.BaseResponse;

public class MemberRecordsBean extends BaseResponse {
    private MemberRecordsDataBean data;

    public MemberRecordsDataBean getData() {
        return data;
    }

    public void setData(MemberRecordsDataBean data) {
        this.data = data;
    }
}
