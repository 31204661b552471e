/*
 * Phone-and-password login response: BaseResponse fields plus a DataBean. In DataBean, token and
 * isNeedphone go through getters and setters, while verifyTimes is a public field read and written
 * directly.
 */
package com.calrorix.liqws.template.bean.user;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 手机号密码登录的返回：data 带登录令牌；11014（需绑卡）、11018（需合并会员）时也带着 data。
 */
public class UserLoginBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String token;
        private String isNeedphone; // "Y"：登录后还要绑定手机号
        /**
         * A String, not a number, so comparing it with the limit of 2 needs parsing first.
         */
        public String verifyTimes; // 已输错的次数，超过 2 次要图形验证码

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getIsNeedphone() {
            return isNeedphone;
        }

        public void setIsNeedphone(String isNeedphone) {
            this.isNeedphone = isNeedphone;
        }
    }
}
