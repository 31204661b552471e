/*
 * One product attribute pair, with a text label and an int id for each side.
 */
package com.calrorix.liqws.template.bean.inner;

public class ProductDetailAttr{
    public String proAttr; //": 颜色,
    public int proAttrId;
    public String proAttrValue;
    public int proAttrValueId;

}
