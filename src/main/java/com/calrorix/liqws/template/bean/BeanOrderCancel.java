/*
 * Response for cancelling a single item; its data type declares no fields.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 申请取消单品
 */
public class BeanOrderCancel extends BaseResponse {
    public OrderCancelInfo data;

    public static class OrderCancelInfo {
    }
}
