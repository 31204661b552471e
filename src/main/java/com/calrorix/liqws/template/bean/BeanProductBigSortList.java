/*
 * Response listing top-level categories as BeanProductBigSort entries; toString prints the list.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

public class BeanProductBigSortList extends BaseResponse {
    public List<BeanProductBigSort> data;

    @Override
    public String toString() {
        return "data{" +
                "Data=" + data + "}";
    }
}
