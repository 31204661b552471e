/*
 * Another name for the service agreement page address in UrlConstants.
 */
package com.dranerel.commonbusinesslib.constants;

/**
 * 服务协议页的另一处入口：同 UrlConstants.SERVICE_AGREE。
 */
public class AgreementConstants {

    public static final String SERVICE_AGREE = UrlConstants.SERVICE_AGREE;
}
