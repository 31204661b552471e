/*
 * Web page addresses built once from AppConstants.WEB_URL, which is final, plus the image code
 * address, which reads BASE_URL on every call and so follows the server chosen by
 * AppConstants.init.
 */
package com.dranerel.commonbusinesslib.constants;

/**
 * 应用内打开的网页地址；带 %s 的先用 String.format 填入参数。
 */
public class UrlConstants {

    /**
     * All page constants below share this html/ prefix except POSTAL_URL, which sits under pay/.
     */
    public static final String WEB = AppConstants.WEB_URL + "html/";

    public static final String SERVICE_AGREE = WEB + "serviceAgreement.html";
    public static final String LQ_RECHARGE = WEB + "recharge.html";
    public static final String LQ_MYGROUP = WEB + "myGroup.html";
    public static final String LQ_INVITE = WEB + "invite.html";
    /** %s: 用户 id */
    public static final String LQ_MAKE_MONEY = WEB + "makeMoney.html?uin=%s";
    public static final String LQ_PHONE = WEB + "phone.html";
    public static final String AFTERSALE = WEB + "afterSale.html";
    /** %s: 订单号 */
    public static final String APPLY_AFTERSALE = WEB + "applyAfterSale.html?orderNo=%s";
    /** %s: 订单号，%s: 商品编码 */
    public static final String APPLY_AFTERSALE_AND_IETMCODE = WEB + "applyAfterSale.html?orderNo=%s&itemCode=%s";
    /** %s: 订单号，%s: 客户端 */
    public static final String POSTAL_URL = AppConstants.WEB_URL + "pay/postal.html?orderNo=%s&client=%s";
    public static final String DISCOUNT_URL = WEB + "discount.html";

    /** 图形验证码图片的地址 */
    public static String getImageCodeUrl(String imageCodeId) {
        // imageCodeId is appended as it is, without URL encoding.
        return AppConstants.BASE_URL + "bd-user/api/imageCode/get?imageCodeId=" + imageCodeId;
    }
}
