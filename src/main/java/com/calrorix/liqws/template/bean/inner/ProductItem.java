/*
 * Product summary whose private fields each have one getter and one setter. It covers seller and
 * store codes, title, several price forms, category ids and purchase data. salePrice is a String
 * while the other prices are doubles, and saleStatu is an int flag. toString prints every field
 * except iconUrl.
 */
package com.calrorix.liqws.template.bean.inner;

public class ProductItem{

    private String iconUrl;
    private String founder;
    private String memberNo;
    /**
     * buyNum is text, not a number, so it must be converted before any comparison or arithmetic.
     */
    private String buyNum;
    /**
     * weight is a float, while marketPrice, minPrice and memberPrice are doubles.
     */
    private float weight;

    private int saleStatu;  //对应"个人购物" 即一元购， 1 为 售罄  ，0 为 未售完 ？

    private String platformCode;// "SMG",//商户id
    private String merchantCode;// "LQ",//平台id
    private String storeCode;// "LQNC",//店铺id
    private String userId;// "475",//卖家id
    private String userName;//卖家名称
    private int id;// 2155,//商品id
    private String itemCode;// "1903680199000023920",//商品UPC
    private String itemTitle;// "雀巢观达婴儿配方奶粉3段1200g",//商品标题
    private String putaway;// "OFF",//商品是否上架过(ON上架，OFF未上架)
    private double marketPrice;// 35.00,//市场价
    /**
     * As text this field can hold forms like the two-part sample beside it, which a double could
     * not, so parse it before doing arithmetic.
     */
    private String salePrice;// "32,32.00"   ,  //销售价
    private double minPrice;// 32.00,//最低价(非会员价)
    private double memberPrice;// 29.00,//会员价
    private String mainIcon;// "89757____0.jpg",//商品主图
    /**
     * This is stored as a String even though the sample is numeric, so 1204 and 01204 would count
     * as different ids.
     */
    private String brandId;// 1204,//品牌ID
    /**
     * The three category ids are primitive ints, so an absent category reads as 0.
     */
    private int category_id1;// 4:5,
    private int category_id2;// 5:24,
    private int category_id3;// 6:145


    /**
     * With no arguments, every reference field starts null and every numeric field starts 0, and
     * the setters fill them in afterwards.
     */
    public ProductItem() {
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Setters store the argument as given, with no null or range check, so the values are only as
     * valid as their source.
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getFounder() {
        return founder;
    }

    public void setFounder(String founder) {
        this.founder = founder;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * The accessors keep the field's spelling, so JavaBean naming gives the property name
     * saleStatu.
     */
    public int getSaleStatu() {
        return saleStatu;
    }

    public void setSaleStatu(int saleStatu) {
        this.saleStatu = saleStatu;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getPutaway() {
        return putaway;
    }

    public void setPutaway(String putaway) {
        this.putaway = putaway;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    /**
     * The raw text is stored unchanged, so a value like 32,32.00 stays unparsed.
     */
    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * memberPrice is held apart from minPrice, and neither is derived from the other in this
     * class.
     */
    public double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getMainIcon() {
        return mainIcon;
    }

    public void setMainIcon(String mainIcon) {
        this.mainIcon = mainIcon;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /**
     * The accessors keep the underscore, so JavaBean naming yields property names such as
     * category_id1.
     */
    public int getCategory_id1() {
        return category_id1;
    }

    public void setCategory_id1(int category_id1) {
        this.category_id1 = category_id1;
    }

    public int getCategory_id2() {
        return category_id2;
    }

    public void setCategory_id2(int category_id2) {
        this.category_id2 = category_id2;
    }

    public int getCategory_id3() {
        return category_id3;
    }

    public void setCategory_id3(int category_id3) {
        this.category_id3 = category_id3;
    }

    @Override
    public String toString() {
        // Quotes wrap the string values but not the numbers, and weight prints with float
        // formatting, so 2 appears as 2.0 and 1.5 as 1.5.
        return "ProductItem{" +
                "platformCode='" + platformCode + '\'' +
                ", merchantCode='" + merchantCode + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", id=" + id +
                ", itemCode='" + itemCode + '\'' +
                ", itemTitle='" + itemTitle + '\'' +
                ", putaway='" + putaway + '\'' +
                ", marketPrice=" + marketPrice +
                ", salePrice='" + salePrice + '\'' +
                ", minPrice=" + minPrice +
                ", memberPrice=" + memberPrice +
                ", mainIcon='" + mainIcon + '\'' +
                ", brandId='" + brandId + '\'' +
                ", category_id1=" + category_id1 +
                ", category_id2=" + category_id2 +
                ", category_id3=" + category_id3 +
                ", founder='" + founder + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", buyNum='" + buyNum + '\'' +
                ", weight=" + weight +
                ", saleStatu=" + saleStatu +
                '}';
    }
}
