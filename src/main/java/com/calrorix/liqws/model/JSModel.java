/*
 * Describes one section of a dynamically built page: its content type code, background colour and
 * image, order, side margins, new-member visibility flag, and the lists of items, stores, products
 * and strings it shows, plus loading and refresh state. The getters hide nulls from callers.
 * String fields read back as "", the visibility flag as "N", and a null item or product list as a
 * new empty list. The static toPageContentBeans walks a list of these sections and builds one
 * JsPageContentBean per section. It turns each HomeBaseModel item into a JsPageContentDetailBean
 * with null strings replaced and a numeric order.
 */
package com.calrorix.liqws.model;

import com.calrorix.liqws.utils.KUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JSModel implements Serializable {
    private String ContentTypeID;//分类编码

    private String BackgroundColor ="";//背景颜色
    private String BackgroundImageURL ="";//背景图片
    private int OrderID;
    /**
     * Read and written both through getDetail/setDetail and through getDetail1/setDetail1, so the
     * two pairs are interchangeable.
     */
    private String Detail1 = "";


    private int spanCount = 10;//是第几列，共享一行
    private boolean load = false;//是否加载中了
        private int type;
    private int refreshNum = 0;//刷新次数
    private List<String> listString = new ArrayList<>();//字符串列表
    private List<HomeBaseModel> listData = new ArrayList<>();//数据列表
    private List<StoreModel> listStore = new ArrayList<>();//商家列表
    private List<ProductModel> listProduct = new ArrayList<>();//商品列表
    private float MarginRight;//右边距
    private float MarginLeft;
    private String IsNewMemberSee = "N";//Y:新用户才可见 N:都可见
    private int dayTopHotItem = 0;//0显示热销 1显示每日上新
    
    public String getBackgroundColor() {
        return BackgroundColor==null?"":BackgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        BackgroundColor = backgroundColor;
    }

    public String getBackgroundImageURL() {
        return BackgroundImageURL==null?"":BackgroundImageURL;
    }

    public void setBackgroundImageURL(String backgroundImageURL) {
        BackgroundImageURL = backgroundImageURL;
    }

    public String getContentTypeID() {
        return ContentTypeID==null?"":ContentTypeID;
    }

    public void setContentTypeID(String contentTypeID) {
        ContentTypeID = contentTypeID;
    }

    public int getOrderID() {
        return OrderID;
    }

    public void setOrderID(int orderID) {
        OrderID = orderID;
    }

    public String getDetail() {
        return Detail1;
    }

    public void setDetail(String detail) {
        Detail1 = detail;
    }

    /**
     * A null list yields a fresh empty list that is not stored, so items added to the returned
     * list are lost; call setListData to attach a list first.
     */
    public List<HomeBaseModel> getListData() {
        return listData == null?new ArrayList<HomeBaseModel>():listData;
    }

    public void setListData(List<HomeBaseModel> listData) {
        this.listData = listData;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Unlike getListData and getListProduct, this returns the field as is, so it is null after
     * setListStore(null).
     */
    public List<StoreModel> getListStore() {
        return listStore;
    }

    public void setListStore(List<StoreModel> listStore) {
        this.listStore = listStore;
    }

    /**
     * Same null handling as getListData: the substitute empty list is not kept.
     */
    public List<ProductModel> getListProduct() {
        return listProduct == null?new ArrayList<ProductModel>():listProduct;
    }

    public void setListProduct(List<ProductModel> listProduct) {
        this.listProduct = listProduct;
    }

    public boolean isLoad() {
        return load;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    /**
     * Returns the field directly, and toPageContentBeans hands this same list to each bean.
     */
    public List<String> getListString() {
        return listString;
    }

    public void setListString(List<String> listString) {
        this.listString = listString;
    }

    public int getRefreshNum() {
        return refreshNum;
    }

    public void setRefreshNum(int refreshNum) {
        this.refreshNum = refreshNum;
    }

    public String getDetail1() {
        return Detail1;
    }

    public void setDetail1(String detail1) {
        Detail1 = detail1;
    }

    public float getMarginRight() {
        return MarginRight;
    }

    public void setMarginRight(float marginRight) {
        MarginRight = marginRight;
    }

    public float getMarginLeft() {
        return MarginLeft;
    }

    public void setMarginLeft(float marginLeft) {
        MarginLeft = marginLeft;
    }

    public String getIsNewMemberSee() {
        return IsNewMemberSee==null?"N":IsNewMemberSee;
    }

    public void setIsNewMemberSee(String isNewMemberSee) {
        IsNewMemberSee = isNewMemberSee;
    }

    public int getDayTopHotItem() {
        return dayTopHotItem;
    }

    public void setDayTopHotItem(int dayTopHotItem) {
        this.dayTopHotItem = dayTopHotItem;
    }

    /**
     * The same sections in the form the dynamic page adapter (DynamicAdapterNew) takes. The
     * detail items come from listData; the product and image-string lists are shared, not copied.
     */
    public static List<JsPageContentBean> toPageContentBeans(List<JSModel> list) {
        List<JsPageContentBean> beans = new ArrayList<>();
        // A null input gives an empty result list rather than null, just as an empty input does.
        if (list == null) return beans;
        for (JSModel model : list) {
            JsPageContentBean bean = new JsPageContentBean();
            bean.setContentTypeID(KUtils.emptyStringIfNull(model.getContentTypeID()));
            bean.setBackgroundColor(KUtils.emptyStringIfNull(model.getBackgroundColor()));
            bean.setBackgroundImageURL(KUtils.emptyStringIfNull(model.getBackgroundImageURL()));
            bean.setOrderID(model.getOrderID());
            bean.setMarginLeft(model.getMarginLeft());
            bean.setMarginRight(model.getMarginRight());
            // The flag is copied through its getter, so a null field arrives as "N".
            bean.setNewMemberSee(model.getIsNewMemberSee());
            bean.setDayTopHotItem(model.getDayTopHotItem());
            List<JsPageContentDetailBean> details = new ArrayList<>();
            // Iterates getListData, so a section with a null item list yields an empty detail list
            // rather than failing.
            for (HomeBaseModel item : model.getListData()) {
                JsPageContentDetailBean detail = new JsPageContentDetailBean();
                detail.setBackgroundColor(KUtils.emptyStringIfNull(item.getBackgroundColor()));
                detail.setBackgroundImageURL(KUtils.emptyStringIfNull(item.getBackgroundImageURL()));
                detail.setClientType(KUtils.emptyStringIfNull(item.getClientType()));
                detail.setLinkURL(KUtils.emptyStringIfNull(item.getLinkURL()));
                detail.setProductID(KUtils.emptyStringIfNull(item.getProductID()));
                detail.setProductImageURL(KUtils.emptyStringIfNull(item.getProductImageURL()));
                detail.setProductName(KUtils.emptyStringIfNull(item.getProductName()));
                detail.setPromotionID(KUtils.emptyStringIfNull(item.getPromotionID()));
                detail.setTitle(KUtils.emptyStringIfNull(item.getTitle()));
                detail.setClassName(KUtils.emptyStringIfNull(item.getClassName()));
                // The item's order ID is text, and anything Integer.parseInt rejects falls back to
                // 0: "7" gives 7, while "7a", " 7" with a leading space, "" or null all give 0.
                try {
                    detail.setOrderID(Integer.parseInt(item.getOrderID()));
                } catch (NumberFormatException e) {
                    detail.setOrderID(0);
                }
                details.add(detail);
            }
            bean.setDetail(details);
            // The image-data list is a separate ArrayList holding the same detail objects, so
            // changing a detail's fields shows in both lists while adding or removing entries
            // affects only one.
            bean.setListImageData(new ArrayList<>(details));
            bean.setListImageString(model.getListString());
            bean.setListProduct(model.getListProduct());
            beans.add(bean);
        }
        return beans;
    }
}
