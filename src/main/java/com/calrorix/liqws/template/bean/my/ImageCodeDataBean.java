/*
 * Holds a single imageCodeId string behind a plain getter and setter, with no checks.
 */
package com.calrorix.liqws.template.bean.my;

public class ImageCodeDataBean {

    private String imageCodeId;

    public String getImageCodeId() {
        return imageCodeId;
    }

    public void setImageCodeId(String imageCodeId) {
        this.imageCodeId = imageCodeId;
    }
}
