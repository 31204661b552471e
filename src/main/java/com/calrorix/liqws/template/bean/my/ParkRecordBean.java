/*
 * Response that adds one ParkRecordDataBean, under data, to what BaseResponse provides.
 */
package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

public class ParkRecordBean extends BaseResponse {

    /**
     * Null until setData assigns it.
     */
    private ParkRecordDataBean data;

    public ParkRecordDataBean getData() {
        return data;
    }

    public void setData(ParkRecordDataBean data) {
        this.data = data;
    }

}
