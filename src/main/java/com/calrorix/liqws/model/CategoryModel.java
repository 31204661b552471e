/*
 * Holds one node of a category tree for a category screen: its name, image, ordering and parent
 * link, the categories under it (with a separate list for a third level), the products under it,
 * and flags for selection, loading and refreshing. All four lists start empty rather than null.
 * The getters return the stored list itself, so a caller that adds to a returned list changes this
 * object.
 */
package com.calrorix.liqws.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryModel implements Serializable {
    /**
     * Starts as a fresh empty HomeBaseModel, so getModel returns null only after setModel(null).
     */
    private HomeBaseModel model = new HomeBaseModel();
    private List<HomeBaseModel> listData = new ArrayList<HomeBaseModel>();
    private boolean refresh;//是否刷新
    private String ClassName = "";// 分类名称,
    private boolean checked;//是否选中（用于左侧列表选中）
    /**
     * A plain int position set by callers; nothing in this class ties it to the checked flag.
     */
    private int index;//是否选中

    private String OrderID = "";// 顺序,
    private String ID = "";//分类编号,
    private String ParentID = "";//父级对应ID,
    /**
     * Defaults to 0, the first entry of the first-level list, until setParentIDIndex is called.
     */
    private int ParentIDIndex = 0;//第一级在list的位置
    private String ClassImageURL = "";//分类图片,
    /**
     * Created in the constructor rather than at the declaration, so it is non-null for every newly
     * built object, like the other lists.
     */
    private List<CategoryModel> listCategory;//分类下面的分类
    private List<CategoryModel> listCategory3 = new ArrayList<>();//三级分类
    private boolean load;//选中标记
    private boolean notify;//选中标记
    /**
     * IDNext and IDPrior have no initializer and stay null until set.
     */
    private String IDNext;//下一级对应的ID
    private String IDPrior;//上一级对应的ID
    private List<ProductModel> listProduct = new ArrayList<>();//分类下面的商品
    private int typeIndex;//类型的pos

    public CategoryModel() {
        listCategory = new ArrayList<>();
    }

    public HomeBaseModel getModel() {
        return model;
    }

    public void setModel(HomeBaseModel model) {
        this.model = model;
    }

    public List<HomeBaseModel> getListData() {
        return listData;
    }

    public void setListData(List<HomeBaseModel> listData) {
        this.listData = listData;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    /**
     * Maps a null ID to an empty string, so callers can compare or concatenate without a null
     * check; setID(null) still reads back as "".
     */
    public String getID() {
        return ID == null ? "" : ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getClassImageURL() {
        return ClassImageURL;
    }

    public void setClassImageURL(String classImageURL) {
        ClassImageURL = classImageURL;
    }

    public List<CategoryModel> getListCategory() {
        return listCategory;
    }

    public void setListCategory(List<CategoryModel> listCategory) {
        this.listCategory = listCategory;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isLoad() {
        return load;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    /**
     * Same null-to-empty mapping as getID, unlike getIDNext and getIDPrior, which return null
     * until set.
     */
    public String getParentID() {
        return ParentID == null ? "" : ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public int getParentIDIndex() {
        return ParentIDIndex;
    }

    public void setParentIDIndex(int parentIDIndex) {
        ParentIDIndex = parentIDIndex;
    }

    public String getIDNext() {
        return IDNext;
    }

    public void setIDNext(String IDNext) {
        this.IDNext = IDNext;
    }

    public String getIDPrior() {
        return IDPrior;
    }

    public void setIDPrior(String IDPrior) {
        this.IDPrior = IDPrior;
    }

    public List<ProductModel> getListProduct() {
        return listProduct;
    }

    /**
     * Stores the given reference as is; the list is shared with the caller, and passing null makes
     * getListProduct return null.
     */
    public void setListProduct(List<ProductModel> listProduct) {
        this.listProduct = listProduct;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    public List<CategoryModel> getListCategory3() {
        return listCategory3;
    }

    public void setListCategory3(List<CategoryModel> listCategory3) {
        this.listCategory3 = listCategory3;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }
}
