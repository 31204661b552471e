/*
 * Response shape for the shopping home page: whatever BaseResponse carries plus data, whose one
 * field is the list of ShoppingMainBodyBean modules; data and list both stay null until set.
 */
package com.calrorix.liqws.template.bean.shopping;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

/**
 * 购物首页的模块。
 */
public class ShoppingMainBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ShoppingMainBodyBean> list;

        public List<ShoppingMainBodyBean> getList() {
            return list;
        }

        public void setList(List<ShoppingMainBodyBean> list) {
            this.list = list;
        }
    }
}
