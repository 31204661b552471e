/*
 * Holds a prescription's product text together with the member's mobile number and name.
 */
package com.calrorix.liqws.model;

public class PrescriptionModel {
    private String PrescriptionProduct;
    private String MemberMobile;
    private String MemberName;


    public String getPrescriptionProduct() {
        return PrescriptionProduct==null?"":PrescriptionProduct;
    }

    public void setPrescriptionProduct(String prescriptionProduct) {
        PrescriptionProduct = prescriptionProduct;
    }

    public String getMemberMobile() {
        // Only the product getter maps null to "", so the mobile and name getters can return null.
        return MemberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        MemberMobile = memberMobile;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }
}
