/*
 * Response listing payment methods as PayTypeItem objects from the inner package; toString prints
 * the list.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.inner.PayTypeItem;

import java.util.List;

public class BeanPayTypes extends BaseResponse {
    public List<PayTypeItem> data;
    @Override
    public String toString() {
        return "data{" +
                "Data=" + data + "}";
    }

}
