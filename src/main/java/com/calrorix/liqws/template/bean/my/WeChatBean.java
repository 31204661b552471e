/*
 * Holds the reply to a WeChat login: the base response plus a nested data object. That object
 * carries the token, the avatar link and the bound-phone flag, all as Strings.
 */
package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 微信授权登录的返回：令牌、微信头像、是否已绑定手机号（"Y"/"N"）。
 */
public class WeChatBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String token;
        /**
         * headImgUrl is stored as received, with no format check.
         */
        private String headImgUrl;
        /**
         * Kept as the raw String. Test it with "Y".equals(value), because a null value equals
         * neither "Y" nor "N".
         */
        private String isboundPhone;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getIsboundPhone() {
            return isboundPhone;
        }

        public void setIsboundPhone(String isboundPhone) {
            this.isboundPhone = isboundPhone;
        }
    }
}
