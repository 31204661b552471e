/*
 * Response listing second-level categories as BeanProductSmallSort entries; toString prints the
 * list.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

public class BeanProductSmallSortList extends BaseResponse {
    public List<BeanProductSmallSort> data;

    @Override
    public String toString() {
        return "data{"+"Data="+data+"}";
    }
}
