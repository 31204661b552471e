/*
 * Quick-registration response: BaseResponse fields plus a DataBean whose token has a getter and
 * setter, and whose verifyTimes is a public String field with no accessor, read and written
 * directly.
 */
package com.calrorix.liqws.template.bean.user;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 快速注册（短信验证码）的返回：data 带登录令牌。
 */
public class UserRegisterBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String token;
        public String verifyTimes; // 已输错的次数，超过 2 次要图形验证码

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
