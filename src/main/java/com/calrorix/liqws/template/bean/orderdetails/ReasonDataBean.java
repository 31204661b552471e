/*
 * One selectable reason: a code, a description and a checked flag that callers can flip.
 */
package com.calrorix.liqws.template.bean.orderdetails;

public class ReasonDataBean {
    /**
     * False for every new entry until setChecked(true) is called; the getter is isChecked,
     * matching the field name.
     */
    private boolean isChecked;
    private String resonCode;
    private String resonDesc;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getResonCode() {
        return resonCode;
    }

    public void setResonCode(String resonCode) {
        this.resonCode = resonCode;
    }

    public String getResonDesc() {
        return resonDesc;
    }

    public void setResonDesc(String resonDesc) {
        this.resonDesc = resonDesc;
    }
}
