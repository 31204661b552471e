/*
 * Cart response bean whose data groups the cart entries, each a FakeCartProductDetail, with one
 * FakeCartMoney holding totals, discount and amount due.
 */
package com.calrorix.liqws.template.bean.fakecart;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

/**
* 功    能：调完购物车数据接口全部类
* 项目名称：CalroRixShop 
* 包      名：com.calrorix.liqws.template.bean.fakecart
*
**/
public class FakeCartProductList extends BaseResponse{
    public Data data;
    
    public static class Data {
        public List<FakeCartProductDetail> carList; //购物车全部商品
        public FakeCartMoney feeMap; //商品数量和价钱实体类
    }

}
