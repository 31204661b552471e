/*
 * Response type for search results, where Data holds startNum and a list of ProductItem entries,
 * the same shape as ProductListBean's Data.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.inner.ProductItem;

import java.util.List;

/**
 * 全局搜索列表
 */

public class ProductSearchItemListBean extends BaseResponse {

    public Data data;

    public static class Data {
        public  int startNum;
        public List<ProductItem> list;

    }
}
