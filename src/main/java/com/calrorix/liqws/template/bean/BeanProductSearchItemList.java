/*
 * Response for a page of search results: a start number and a list of ProductItem entries.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.inner.ProductItem;

import java.util.List;

public class BeanProductSearchItemList extends BaseResponse {
    public static class Data{
        public int startNum;
        public List<ProductItem> list;
    }

    public Data data;
}
