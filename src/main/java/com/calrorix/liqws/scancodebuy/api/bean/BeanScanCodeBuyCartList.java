/*
 * Cart response: data holds the product lines plus two cart-wide totals.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.scancodebuy.api.bean.data.ScanCodeBuyProduct;

import java.util.List;

public class BeanScanCodeBuyCartList extends BaseResponse {
    public Cart data;

    public static class Cart {
        public List<ScanCodeBuyProduct> list;
        /**
         * Both totals stay strings as received; this class does no arithmetic on them.
         */
        public String                   totalDiscPrice;
        public String                   totalPrice;
    }
}
