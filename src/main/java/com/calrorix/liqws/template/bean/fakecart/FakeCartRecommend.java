package com.calrorix.liqws.template.bean.fakecart;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

/**
* 功    能：推荐商品网络数据
* 项目名称：CalroRixShop 
* 包      名：com.calrorix.liqws.template.bean.fakecart
*
**/
public class FakeCartRecommend extends BaseResponse{
    /**
     * Recommendations reuse FakeCartProductItem, the same item type as goods pages.
     */
    public List<FakeCartProductItem> data; //推荐商品的集合数据

}
