/*
 * Response bean carrying a single int as its data, with no logic.
 */
package com.calrorix.liqws.template.bean.fakecart;

import com.dranerel.lib.bean.BaseResponse;

public class FakeCartNum extends BaseResponse {

    public int data; //购物车商品总数量
    
}
