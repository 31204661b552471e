/*
 * Response wrapping one favorites payload in data, read and written through its accessor pair.
 */
package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

public class FavoriteBean extends BaseResponse {

    /**
     * Null until setData assigns it.
     */
    private FavoriteDataBean data;

    public FavoriteDataBean getData() {
        return data;
    }

    public void setData(FavoriteDataBean data) {
        this.data = data;
    }


}
