/*
 * Response wrapping the cart item count in a CartInfo object; toString prints only the data part.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.inner.CartInfo;

/**
 * 获取购物车商品数量
 */
public class BeanCartNum extends BaseResponse {
    public CartInfo data;

    @Override
    public String toString() {
        return "data{" +
                "Data=" + data + "}";
    }
}
