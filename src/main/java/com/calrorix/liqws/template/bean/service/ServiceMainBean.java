/*
 * Response shape for the service home page: whatever BaseResponse carries plus data, whose one
 * field is the list of ServiceMainBodyBean modules; data and list both stay null until set.
 */
package com.calrorix.liqws.template.bean.service;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

/**
 * 服务首页的模块。
 */
public class ServiceMainBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ServiceMainBodyBean> list;

        public List<ServiceMainBodyBean> getList() {
            return list;
        }

        public void setList(List<ServiceMainBodyBean> list) {
            this.list = list;
        }
    }
}
