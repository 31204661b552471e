/*
 * Turns a failed BaseResponse into the text shown to the user. getErrorMsg and getMessage return
 * exactly what getErrorMessage returns.
 */
package com.dranerel.lib.net.util;

import android.text.TextUtils;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 失败的返回给界面显示的提示：没有得到服务器的返回时是网络异常，未登录时请先登录，
 * 否则是服务器给的 desc（没有 desc 时带上 code）。
 */
public class ResponseErrorUtil {

    public static final String NETWORK_ERROR = "网络异常，请检查网络后重试";
    public static final String NOT_LOGIN = "请先登录";

    public static String getErrorMessage(BaseResponse response) {
        // Null and error-code responses both give NETWORK_ERROR, and this check runs before the
        // login test.
        if (response == null || response.isErrorCode()) {
            return NETWORK_ERROR;
        }
        if (response.isNotLoginCode()) {
            return NOT_LOGIN;
        }
        if (!TextUtils.isEmpty(response.desc)) {
            return response.desc;
        }
        // Reached only when desc is null or empty. For example, code 500 gives the text 请求失败（500）.
        return "请求失败（" + response.code + "）";
    }

    public static String getErrorMsg(BaseResponse response) {
        return getErrorMessage(response);
    }

    public static String getMessage(BaseResponse response) {
        return getErrorMessage(response);
    }
}
