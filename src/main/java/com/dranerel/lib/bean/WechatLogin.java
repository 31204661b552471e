/*
 * Carries one authorization code, set at construction.
 */
package com.dranerel.lib.bean;

/**
 * 微信授权登录的结果：授权码 code 交给后端换取登录。
 */
public class WechatLogin {

    public String code;

    public WechatLogin(String code) {
        this.code = code;
    }
}
