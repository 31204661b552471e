/*
 * Response wrapper whose payload is a list of ProductSecondCatogry nodes, each of which may hold
 * nested children.
 */
package com.calrorix.liqws.template.bean.product;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

public class ProductSecondCatogryBean extends BaseResponse {

    private List<ProductSecondCatogry> data;

    public List<ProductSecondCatogry> getData() {
        return data;
    }

    public void setData(List<ProductSecondCatogry> data) {
        this.data = data;
    }
}
