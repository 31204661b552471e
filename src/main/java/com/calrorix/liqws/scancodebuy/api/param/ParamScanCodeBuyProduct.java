/*
 * Request for one scanned product at a store, with a quantity.
 */
package com.calrorix.liqws.scancodebuy.api.param;

public class ParamScanCodeBuyProduct {
        public ParamScanCodeBuyProduct(String storeCode, String upcCode,
                                       int buyNum) {
                this.storeCode = storeCode;
                this.upcCode = upcCode;
                this.buyNum = buyNum;
        }

        /**
         * Defaults the quantity to 1 by delegating to the three-argument constructor.
         */
        public ParamScanCodeBuyProduct(String storeCode, String upcCode) {
                this(storeCode, upcCode, 1);
        }

        public String storeCode;
        public String upcCode;
        public int buyNum;
}
