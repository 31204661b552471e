/*
 * Order confirmation request: store and order codes, plus one OrderItem per UPC with its quantity.
 */
package com.calrorix.liqws.scancodebuy.api.param;

import java.util.List;

public class ParamOrderConfirm {
    public String storeCode;
    public String orderCode;

    public List<OrderItem> orderItemList;

    /**
     * Static, so it is built without an enclosing ParamOrderConfirm.
     */
    public static class OrderItem {
        public OrderItem(String upcCode, int qty) {
            this.upcCode = upcCode;
            this.qty = qty;
        }

        public String upcCode;
        public int qty;
    }
}
