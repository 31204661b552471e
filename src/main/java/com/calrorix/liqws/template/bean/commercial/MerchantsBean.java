/*
 * Paged merchant list made of a startNum and a list of merchant items that are read through
 * getters only.
 */
package com.calrorix.liqws.template.bean.commercial;

import java.util.List;

/**
* 功    能：专场详情的实体类
* 项目名称：CalroRixShop 
* 包      名：com.calrorix.liqws.template.bean.commercial
*
**/
public class MerchantsBean {
    public int startNum;
    public List<MerchantsBeanItem> list;
    
    /**
     * A non-static inner class, so each item holds a reference to an enclosing MerchantsBean and
     * cannot be created without one; its fields have no setters.
     */
    public class MerchantsBeanItem {
        private String id;
        private String describe;
        private String merchantImg;
        private String merchantName;
        private String merchantCode;
        
        public String getId() {
            return id;
        }
        public String getMerchantImg() {
            return merchantImg;
        }
        public String getDescribe() {
            return describe;
        }
        public String getMerchantName() {
            return merchantName;
        }
        public String getMerchantCode() {
            return merchantCode;
        }
        
    }
}
