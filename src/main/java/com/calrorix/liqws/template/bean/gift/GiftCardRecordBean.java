/*
 * Response wrapper whose payload is a list of GiftCardRecordDataBean entries rather than one
 * object; the list is null until setData assigns one.
 */
package com.calrorix.liqws.template.bean.gift;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

public class GiftCardRecordBean extends BaseResponse{

    private List<GiftCardRecordDataBean> data;

    public List<GiftCardRecordDataBean> getData() {
        return data;
    }

    public void setData(List<GiftCardRecordDataBean> data) {
        this.data = data;
    }
}
