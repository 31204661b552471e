/*
 * Delegates to the net.util ResponseErrorUtil, so both return the same message for the same
 * BaseResponse.
 */
package com.dranerel.lib.network.error;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 失败的返回给界面显示的提示（同 com.dranerel.lib.net.util.ResponseErrorUtil）。
 */
public class ResponseErrorUtil {

    public static String getErrorMessage(BaseResponse response) {
        return com.dranerel.lib.net.util.ResponseErrorUtil.getErrorMessage(response);
    }
}
