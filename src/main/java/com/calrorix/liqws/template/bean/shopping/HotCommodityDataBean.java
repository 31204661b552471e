/*
 * Holds one page of hot items: startNum and a list of ListBean rows, each carrying an item code,
 * title, main image url, store code, a sale status and two float prices. All fields are plain
 * storage with no checks, so a field never set reads as null for strings, 0 for the ints and 0.0
 * for the prices.
 */
package com.calrorix.liqws.template.bean.shopping;

import java.util.List;

/**
 * 热门商品的一页。
 */
public class HotCommodityDataBean {

    private int startNum;
    private List<ListBean> list;

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String itemCode;
        private String itemTitle;
        private String mainIcon;
        /**
         * Prices are float, so a value such as 19.9 is stored approximately; formatting it to two
         * decimals gives 19.90.
         */
        private float salePrice;
        private float marketPrice;
        private String storeCode;
        /**
         * Its codes are not defined here; when unset it reads 0, the same as a real 0.
         */
        private int saleStatu;

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getMainIcon() {
            return mainIcon;
        }

        public void setMainIcon(String mainIcon) {
            this.mainIcon = mainIcon;
        }

        public float getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(float salePrice) {
            this.salePrice = salePrice;
        }

        public float getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(float marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public int getSaleStatu() {
            return saleStatu;
        }

        public void setSaleStatu(int saleStatu) {
            this.saleStatu = saleStatu;
        }
    }
}
