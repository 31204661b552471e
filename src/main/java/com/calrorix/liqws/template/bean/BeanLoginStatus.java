/*
 * Response telling whether the current session is logged in.
 */
package com.calrorix.liqws.template.bean;

import android.text.TextUtils;

import com.dranerel.lib.bean.BaseResponse;

public class BeanLoginStatus extends BaseResponse {
    public Status data;

    public boolean isLogin() {
        // Only the exact text "Y" counts as logged in. A null data, an empty or null status, the
        // text "null" and "N" all give false.
        return data != null && !TextUtils.isEmpty(data.loginStatus) && !"null".equals(data.loginStatus) && "Y".equals(data.loginStatus);
    }

    public static class Status {
        public String loginStatus; //当前会话登录状态，Y已登录，N或null未登录

    }
}
