/*
 * Holds the reply listing the user's saved invoice details: the base response plus one nested data
 * object with id, title, tax number, company address, bank, account and email.
 */
package com.calrorix.liqws.template.bean.orderdetails;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 用户保存的发票信息。
 */
public class InvoiceInfoBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All seven fields are Strings with no checks and no defaults, so each reads null until its
     * setter runs.
     */
    public static class DataBean {

        private String id;
        private String invoiceTitle;
        private String taxNumber;
        /**
         * companyAddress, openBank and bankAccount sit alongside the title and tax number, but
         * nothing here requires any of them to be filled.
         */
        private String companyAddress;
        private String openBank;
        /**
         * bankAccount is kept as a String, so leading zeros and long digit runs survive without
         * overflow.
         */
        private String bankAccount;
        private String email;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public void setTaxNumber(String taxNumber) {
            this.taxNumber = taxNumber;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getOpenBank() {
            return openBank;
        }

        public void setOpenBank(String openBank) {
            this.openBank = openBank;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
