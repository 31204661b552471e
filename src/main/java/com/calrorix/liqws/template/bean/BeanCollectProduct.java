/*
 * Response whose data is a plain boolean for the product's favourite status, so it is false when
 * left unset.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 查看商品收藏状态
 */
public class BeanCollectProduct extends BaseResponse {
    public boolean data;
}
