package com.calrorix.liqws.template.bean.fakecart;

/**
* 功    能：Item的商品
* 项目名称：CalroRixShop 
* 包      名：com.calrorix.liqws.template.bean.fakecart
*
**/
public class FakeCartProductItem {
    public String mainIcon; //商品图标地址
    public String itemTitle; //商品标题
    public String itemCode; //商品编号
    public int putaway;  //上架下架
    public int saleStatu; //可购买状态
    /**
     * Prices are float here but double in FakeCartProductItemList; converting between them may
     * shift decimals.
     */
    public float marketPrice; //商品市场价格
    public float salePrice; //商品销售价格
}
