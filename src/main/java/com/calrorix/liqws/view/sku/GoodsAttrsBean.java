package com.calrorix.liqws.view.sku;

import com.calrorix.liqws.model.SpecificationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A product's specification choices as the older goods detail builds them for its options popup:
 * the attribute tabs with their values, and the goods in stock with the value they have on each tab.
 * (The current code holds the same in model.AttributesBean, StockGoodsBean and StockGoodsInfoBean.)
 */
public class GoodsAttrsBean {

    /** One attribute tab (e.g. colour) and the names of its values. */
    public static class AttributesBean {
        private long tabID;
        private String tabName = "";
        private List<String> attributesItem = new ArrayList<>();
        private List<SpecificationModel> listSpec = new ArrayList<>();

        public long getTabID() {
            return tabID;
        }

        public void setTabID(long tabID) {
            this.tabID = tabID;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public List<String> getAttributesItem() {
            return attributesItem;
        }

        public List<SpecificationModel> getListSpec() {
            return listSpec;
        }

        public void setListSpec(List<SpecificationModel> listSpec) {
            this.listSpec = listSpec;
        }
    }

    /** One goods (specification) in stock and its value on each tab. */
    public static class StockGoodsBean {
        private String goodsID = "";
        private List<GoodsInfoBean> goodsInfo = new ArrayList<>();

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public List<GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        /** The goods' value on one tab. */
        public static class GoodsInfoBean {
            private long tabID;
            private String tabName = "";
            private String tabValue = "";

            public long getTabID() {
                return tabID;
            }

            public void setTabID(long tabID) {
                this.tabID = tabID;
            }

            public String getTabName() {
                return tabName;
            }

            public void setTabName(String tabName) {
                this.tabName = tabName;
            }

            public String getTabValue() {
                return tabValue;
            }

            public void setTabValue(String tabValue) {
                this.tabValue = tabValue;
            }
        }
    }
}
