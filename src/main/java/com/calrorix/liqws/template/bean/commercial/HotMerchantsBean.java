/*
 * Read-only merchant entry of id, image and code; with no setters or constructor, its fields stay
 * 0 or null unless filled by means outside its own methods.
 */
package com.calrorix.liqws.template.bean.commercial;

/**
* 功    能：热门商户数据 Bean
* 项目名称：CalroRixShop 
* 包      名：com.calrorix.liqws.template.bean.commercial
*
**/
public class HotMerchantsBean {
    private int id;
    private String merchantImg;
    private String merchantCode;
    
    public int getId() {
        return id;
    }
    public String getMerchantImg() {
        return merchantImg;
    }
    public String getMerchantCode() {
        return merchantCode;
    }
    
}
