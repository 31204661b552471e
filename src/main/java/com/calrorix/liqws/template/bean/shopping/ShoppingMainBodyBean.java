/*
 * Data holder for one shopping page section with the same fields as ServiceMainBodyBean: layout
 * text, style id and code, titles, link, ordering number, a list of ShoppingMainInfoBean entries,
 * a product list and a ShoppingSeckillBean. Unlike that bean, it must be built with a style code,
 * title and page style id. Its product list also has no accessor here.
 */
package com.calrorix.liqws.template.bean.shopping;

import com.calrorix.liqws.template.bean.inner.ProductItem;

import java.util.List;

public class ShoppingMainBodyBean {

    private String margin;
    private String pprd;
    private String link;
    private int pageStyleId;
    private String styleCode;
    private String title;
    private String linkName;
    private int sequence;
    private String titleEn;
    /**
     * Width, height and margin stay as text; nothing here parses or checks them.
     */
    private String width;
    private String styleTitle;
    private String height;
    private List<ShoppingMainInfoBean> list;
    /**
     * productList and seckillProduct have no getters or setters here and are used only as public
     * fields.
     */
    public List<ProductItem> productList;
    public ShoppingSeckillBean seckillProduct;

    /**
     * This is the only constructor, so Java adds no no-arg one. Every instance starts with these
     * three values and all other fields at null or 0 until set.
     */
    public ShoppingMainBodyBean ( String styleCode, String title, int pageStyleId ) {
        this.styleCode = styleCode;
        this.title = title;
        this.pageStyleId = pageStyleId;
    }



    public String getMargin ( ) {
        return margin;
    }



    public void setMargin ( String margin ) {
        this.margin = margin;
    }



    public String getPprd ( ) {
        return pprd;
    }



    public void setPprd ( String pprd ) {
        this.pprd = pprd;
    }



    public String getLink ( ) {
        return link;
    }



    public void setLink ( String link ) {
        this.link = link;
    }



    public int getPageStyleId ( ) {
        return pageStyleId;
    }



    public void setPageStyleId ( int pageStyleId ) {
        this.pageStyleId = pageStyleId;
    }



    public String getStyleCode ( ) {
        return styleCode;
    }



    public void setStyleCode ( String styleCode ) {
        this.styleCode = styleCode;
    }



    public String getTitle ( ) {
        return title;
    }



    public void setTitle ( String title ) {
        this.title = title;
    }



    public String getLinkName ( ) {
        return linkName;
    }



    public void setLinkName ( String linkName ) {
        this.linkName = linkName;
    }



    public int getSequence ( ) {
        return sequence;
    }



    public void setSequence ( int sequence ) {
        this.sequence = sequence;
    }



    public String getTitleEn ( ) {
        return titleEn;
    }



    public void setTitleEn ( String titleEn ) {
        this.titleEn = titleEn;
    }



    public String getWidth ( ) {
        return width;
    }



    public void setWidth ( String width ) {
        this.width = width;
    }



    public String getStyleTitle ( ) {
        return styleTitle;
    }



    public void setStyleTitle ( String styleTitle ) {
        this.styleTitle = styleTitle;
    }



    public String getHeight ( ) {
        return height;
    }



    public void setHeight ( String height ) {
        this.height = height;
    }



    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<ShoppingMainInfoBean> getList ( ) {
        return list;
    }



    public void setList ( List<ShoppingMainInfoBean> list ) {
        this.list = list;
    }

}
