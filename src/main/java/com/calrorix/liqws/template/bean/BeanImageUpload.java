/*
 * Response for an image upload, returning the stored image's address as imgUrl.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 上传图片
 */
public class BeanImageUpload extends BaseResponse {
    public Data data;

    public static class Data {
        public String imgUrl;
    }
}
