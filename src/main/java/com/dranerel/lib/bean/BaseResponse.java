/*
 * Shared response fields, with predicates for the three known codes and a tag check that matches a
 * response to its request.
 */
package com.dranerel.lib.bean;

/**
 * 接口返回的公共部分：code、desc，以及请求方带回的标记 extra（区分同类返回的去向）。
 */
public class BaseResponse {

    /** 成功 */
    public static final int CODE_SUCCESS = 1000;
    /** 会话未登录或已失效（同当前后端的 -999） */
    public static final int CODE_NOT_LOGIN = -999;
    /** 没有得到服务器的返回（网络错误） */
    public static final int CODE_ERROR = -1;

    public int code;
    public String desc;
    public Object extra;

    public boolean isSuccessCode() {
        return code == CODE_SUCCESS;
    }

    public boolean isNotLoginCode() {
        return code == CODE_NOT_LOGIN;
    }

    public boolean isErrorCode() {
        return code == CODE_ERROR;
    }

    /** 是否为带着这个标记发出的请求的返回 */
    public boolean isEquals(Object tag) {
        // A null extra never matches, even when the tag is null too.
        return extra != null && extra.equals(tag);
    }
}
