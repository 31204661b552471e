/*
 * Batch product request: one store code with a list of UPC and quantity pairs.
 */
package com.calrorix.liqws.scancodebuy.api.param;

import java.util.List;

public class ParamScanCodeBuyProductList {
        public ParamScanCodeBuyProductList(String storeCode, List<ProdItem> list) {
                this.storeCode = storeCode;
                this.list = list;
        }

        public String storeCode;
        public List<ProdItem> list;

        public static class ProdItem {
                public ProdItem(String upcCode, Integer buyNum) {
                        this.upcCode = upcCode;
                        this.buyNum = buyNum;
                }

                public String upcCode;
                /**
                 * The 0 default is overwritten by the constructor, so a null argument leaves
                 * buyNum null.
                 */
                public Integer buyNum = 0;
        }
}
