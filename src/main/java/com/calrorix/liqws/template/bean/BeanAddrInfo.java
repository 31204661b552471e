/*
 * Wraps a newly added delivery address, an AddrItem, in a response; toString prints only the data
 * part.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.inner.AddrItem;

/**
 * 新增收货地址信息
 */
public class BeanAddrInfo extends BaseResponse{
    public AddrItem data;

    @Override
    public String toString() {
        return "data{" +
                "Data=" + data + "}";
    }
}
