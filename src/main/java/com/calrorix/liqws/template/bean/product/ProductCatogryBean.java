/*
 * Response wrapper whose payload is a list of ProductCatogry entries, stored and returned
 * unchanged by its accessors.
 */
package com.calrorix.liqws.template.bean.product;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

public class ProductCatogryBean  extends BaseResponse {


    private List<ProductCatogry> data;

    public List<ProductCatogry> getData() {
        return data;
    }

    public void setData(List<ProductCatogry> data) {
        this.data = data;
    }
}
