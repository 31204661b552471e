/*
 * Response holding only the number of items in the shopping cart.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

public class BeanCartCount extends BaseResponse {
    public Data data;

    public static class Data {
        public int cartCount;   //购物车数量
    }
}
