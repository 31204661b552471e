/*
 * Response for a page of products: startNum marks where the page begins and list holds its
 * ProductItem entries.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.inner.ProductItem;

import java.util.List;

public class BeanProductList extends BaseResponse {

    public static class Data {
        public int startNum;
        public List<ProductItem> list;

        @Override
        public String toString() {
            // There is no separator between the two fields, so a startNum of 5 prints as
            // startNum=5list=[...].
            return "data{"+"startNum="+startNum+"list="+list+"}";
        }
    }

    public Data data;

    @Override
    public String toString() {
        return "data{" +
                "Data=" + data + "}";
    }
}
