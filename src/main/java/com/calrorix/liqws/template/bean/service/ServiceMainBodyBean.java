/*
 * Plain data holder for one page section: layout text (margin, width, height), style id and code,
 * titles, a link, an ordering number, a list of ServiceMainInfoBean entries, a product list and a
 * seckill product. Every member has a getter and setter except seckillProduct, which is reached
 * only through its public field. Nothing is checked or converted. Each getter returns exactly what
 * was last set, or null and 0 if nothing was set.
 */
package com.calrorix.liqws.template.bean.service;

import com.calrorix.liqws.template.bean.ServiceSeckillBean;
import com.calrorix.liqws.template.bean.inner.ProductItem;

import java.util.List;

public class ServiceMainBodyBean {

    private String margin;
    private String pprd;
    private String link;
    private int pageStyleId;
    private String styleCode;
    private String title;
    private String linkName;
    /**
     * sequence is stored as given; this class neither sorts nor compares by it.
     */
    private int sequence;
    private String titleEn;
    /**
     * Width, height and margin are kept as text, so any parsing into numbers is up to the caller.
     */
    private String width;
    private String styleTitle;
    private String height;
    private List<ServiceMainInfoBean> list;
    /**
     * productList and seckillProduct are public, so they can be changed without going through
     * setters; getProductList returns the same list instance that is stored.
     */
    public List<ProductItem> productList;
    public ServiceSeckillBean seckillProduct;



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
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<ServiceMainInfoBean> getList ( ) {
        return list;
    }



    public void setList ( List<ServiceMainInfoBean> list ) {
        this.list = list;
    }



    public List<ProductItem> getProductList ( ) {
        return productList;
    }



    public void setProductList ( List<ProductItem> productList ) {
        this.productList = productList;
    }

}
