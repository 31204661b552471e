/*
 * Response that adds a single logistics tracking payload, data, to what it inherits from
 * BaseResponse.
 */
package com.calrorix.liqws.template.bean.logistics;

import com.dranerel.lib.bean.BaseResponse;

public class LogisticsTrackingBean extends BaseResponse {

    /**
     * Null until setData assigns it.
     */
    private LogisticsTrackingDataBean data;


    public LogisticsTrackingDataBean getData() {
        return data;
    }

    public void setData(LogisticsTrackingDataBean data) {
        this.data = data;
    }


}
