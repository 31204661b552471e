/*
 * Response whose data is an ImageCodeDataBean, which holds the imageCodeId string.
 */
package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

public class ImageCodeBean extends BaseResponse {

    /**
     * Null until setData assigns it.
     */
    private ImageCodeDataBean data;

    public ImageCodeDataBean getData() {
        return data;
    }

    public void setData(ImageCodeDataBean data) {
        this.data = data;
    }
}
