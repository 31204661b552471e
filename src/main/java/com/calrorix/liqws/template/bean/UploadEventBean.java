/*
 * Holder whose single Base64 string is set only by the constructor and read through getBase64Str.
 */
package com.calrorix.liqws.template.bean;

public class UploadEventBean {

   private String base64Str;

    public UploadEventBean(String base64Str) {
        this.base64Str = base64Str;

    }

    public String getBase64Str() {
        return base64Str;
    }
}
