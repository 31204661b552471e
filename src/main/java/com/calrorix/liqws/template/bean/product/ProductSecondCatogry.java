/*
 * Category tree node holding id, name, logo url, level number and parent id, plus a list of child
 * nodes of the same type, so the tree can nest to any depth.
 */
package com.calrorix.liqws.template.bean.product;

import java.util.List;

public class ProductSecondCatogry {
    private String categId;
    private String categName;
    private String logourl;
    private int levelNum;
    /**
     * An int while categId is a String, so matching a child to its parent needs a conversion.
     */
    private int parentCategId;
    private List<ProductSecondCatogry> children;

    public String getCategId() {
        return categId;
    }

    public void setCategId(String categId) {
        this.categId = categId;
    }

    public String getCategName() {
        return categName;
    }

    public void setCategName(String categName) {
        this.categName = categName;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(int levelNum) {
        this.levelNum = levelNum;
    }

    public int getParentCategId() {
        return parentCategId;
    }

    public void setParentCategId(int parentCategId) {
        this.parentCategId = parentCategId;
    }

    /**
     * Returns the stored list itself, so changes through it alter this node; null until
     * setChildren is called.
     */
    public List<ProductSecondCatogry> getChildren() {
        return children;
    }

    public void setChildren(List<ProductSecondCatogry> children) {
        this.children = children;
    }
}
