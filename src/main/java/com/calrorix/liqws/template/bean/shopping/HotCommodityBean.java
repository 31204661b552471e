/*
 * Response type that adds a HotCommodityDataBean payload, held in data, to the fields inherited
 * from BaseResponse.
 */
package com.calrorix.liqws.template.bean.shopping;

import com.dranerel.lib.bean.BaseResponse;

public class HotCommodityBean extends BaseResponse {
    private HotCommodityDataBean data;

    public HotCommodityDataBean getData() {
        return data;
    }

    public void setData(HotCommodityDataBean data) {
        this.data = data;
    }
}
