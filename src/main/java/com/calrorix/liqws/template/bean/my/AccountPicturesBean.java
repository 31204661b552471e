/*
 * Response whose data is a list of account picture entries, added on top of BaseResponse.
 */
package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

import java.util.ArrayList;

public class AccountPicturesBean extends BaseResponse {
    private ArrayList<AccountPicturesDataBean> data;

    /**
     * Returns the stored list itself, so changes made through it change this bean. It is null
     * until set.
     */
    public ArrayList<AccountPicturesDataBean> getData() {
        return data;
    }

    public void setData(ArrayList<AccountPicturesDataBean> data) {
        this.data = data;
    }
}
