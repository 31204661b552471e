/*
 * Response bean for a page of items: its data holds a starting number and a list of product items,
 * with no logic of its own.
 */
package com.calrorix.liqws.template.bean.commercial;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.fakecart.FakeCartProductItem;

import java.util.List;

/**
* 功    能：获取专场Item的实体
* 项目名称：CalroRixShop 
* 包      名：com.calrorix.liqws.template.bean.commercial
*
**/
public class CommerialGoodsBean extends BaseResponse {
    public Data data;
    public static class Data {
        public int startNum;
        public List<FakeCartProductItem> list;
    }
}
