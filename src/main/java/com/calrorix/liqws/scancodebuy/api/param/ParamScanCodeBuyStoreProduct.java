/*
 * Store code and UPC pair, without the quantity that ParamScanCodeBuyProduct carries.
 */
package com.calrorix.liqws.scancodebuy.api.param;

public class ParamScanCodeBuyStoreProduct {
        public String storeCode;
        public String upcCode;

        public ParamScanCodeBuyStoreProduct(String storeCode, String upcCode) {
                this.storeCode = storeCode;
                this.upcCode = upcCode;
        }
}
