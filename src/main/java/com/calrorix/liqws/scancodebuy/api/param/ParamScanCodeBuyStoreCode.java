/*
 * Request body carrying only a store code.
 */
package com.calrorix.liqws.scancodebuy.api.param;

public class ParamScanCodeBuyStoreCode {
    public ParamScanCodeBuyStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String storeCode;
}
