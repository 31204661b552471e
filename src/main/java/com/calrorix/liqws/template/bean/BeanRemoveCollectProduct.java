/*
 * Response type whose data field carries a single boolean outcome.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

public class BeanRemoveCollectProduct extends BaseResponse {

    public boolean data;

    public BeanRemoveCollectProduct() {
    }
}
