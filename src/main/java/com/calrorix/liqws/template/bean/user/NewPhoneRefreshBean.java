/*
 * Holds a phone string that the constructor sets and that stays public for change.
 */
package com.calrorix.liqws.template.bean.user;

public class NewPhoneRefreshBean {
    public String phone;
    public NewPhoneRefreshBean(String phone){
        this.phone=phone;
    }
}
