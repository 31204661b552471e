/*
 * Describes one item of a home or list screen, such as a page link, a product, a category or a
 * picture tile, with its texts, image addresses, prices, layout span and UI flags. Each
 * constructor fills a subset of fields for one kind of item, and the rest keep their declared
 * defaults. As a Parcelable, it passes through an Android Parcel: writeToParcel writes a fixed
 * subset of fields, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order. Fields outside that subset are not carried across and come back at their defaults.
 */
package com.calrorix.liqws.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeBaseModel implements Parcelable {
    /**
     * Instance constants, not static, so each object holds its own copy and they are read through
     * getTYPE_DESC, getTYPE_TITLE and getTYPE_PICTURE rather than through the class.
     */
    public final int TYPE_DESC = 1;
    public final int TYPE_TITLE = 2;
    public final int TYPE_PICTURE = 3;

    private String ID = "";//标识
    private String name = "";//名称
    private String url = "";//地址
    /**
     * Stored as a float, but getPrice returns it widened to double: a float 9.99f reads back as
     * about 9.989999771118164, so comparisons against double literals need a tolerance.
     */
    private float price = 0;//单品价格
    /**
     * No initializer, so it is 0 until set; it is not parcelled, so a copy rebuilt from a Parcel
     * also has 0.
     */
    private float memberPrice;// 会员价,
    private boolean checked;//是否选中（用于弹窗商品）
    private boolean loaded;//是否选中（图片）
    private float ProductPrice = 0;//自定义

    /**
     * An int kept apart from the String image fields; the (int, String) constructor does not set
     * it, and it defaults to 0.
     */
    private int img;//图，（保证用，有事在model没有找到对应的标识）
    private int PageLinkIndex;//对应pageLink
    private int PageProductIndex;//对应pageProduct
    private String PageID = "";
    private String PagePositionID = "";
    private String PageLinkImage = "";
    private String PageLinkText = "";// string,
    private String PageLinkURL = "";// string,
    private String DelFlag = "";// 删除标记,
    private String ProductName = "";// 产品名称,
    private String KeyWord = "";// 关键词,
    private String ProductID = "";// 产品编号,
    private String OImage = "";// O图,
    private String Image1 = "";// 分辨率为28X28图,
    private String Image2 = "";// 分辨率为28X28图,
    private String Image3 = "";// 分辨率为28X28图,
    private String DisplayName = "";// 显示名称,
    private String BrandID = "";// 品牌编号,
    private String ClassID = "";// 分类编号,
    /**
     * Defaults to 150, not 1. Every constructor, including the Parcel one, leaves it at 150 until
     * setSpanCount is called, because the value is not parcelled.
     */
    private int spanCount = 150;//默认占用列数
    private String FID = "";//文章编号,
    private String BackgroundColor = "";
    private String BackgroundImageURL = "";// string,
    private String LinkURL = "";//string,
    private String Title = "";//string,
    private String PromotionID = "";//string,
    private String OrderID = "";
    private String ProductImageURL = "";
    private String ImageURL = "";
    private String ClientType = "";
    /**
     * ClassImageURL and ClassName have no initializer and stay null, unlike the other String
     * fields, which start as "".
     */
    private String ClassImageURL;
    private String ClassName;
    private int type;

    /**
     * Required by the Parcelable contract: the framework calls createFromParcel to rebuild an
     * object and newArray to allocate a typed array of the requested size.
     */
    public static final Creator<HomeBaseModel> CREATOR = new Creator<HomeBaseModel>() {
        @Override
        public HomeBaseModel createFromParcel(Parcel in) {
            return new HomeBaseModel(in);
        }

        @Override
        public HomeBaseModel[] newArray(int size) {
            return new HomeBaseModel[size];
        }
    };

    public float getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(float productPrice) {
        ProductPrice = productPrice;
    }

    public HomeBaseModel() {
    }

    /**
     * Writes name into both name and ProductName, and the image string into PageLinkImage, so
     * getName and getProductName agree right after construction; the ID and URL fields keep their
     * empty defaults.
     */
    public HomeBaseModel(int type, String name, String img) {
        this.type = type;
        this.name = name;
        this.PageLinkImage = img;
        this.ProductName = name;
    }

    /**
     * The int is not stored in img; it becomes the ID as text, so (5, u) gives the ID "5". The url
     * is copied into both url and PageLinkImage.
     */
    public HomeBaseModel(int img, String url) {
        this.ID = String.valueOf(img);
        this.url = url;
        this.PageLinkImage = (url);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so adding, removing or reordering a field must be done in both methods, or every later field
     * is read from the wrong slot. Fields not read here, such as memberPrice, checked, loaded,
     * type, Image2, Image3 and spanCount, keep their declared defaults.
     */
    protected HomeBaseModel(Parcel in) {
        ID = in.readString();
        name = in.readString();
        url = in.readString();
        // The only float in the sequence; it sits between url and PageID in both methods, and
        // moving it in one place alone would shift every later read.
        price = in.readFloat();
        PageID = in.readString();
        PagePositionID = in.readString();
        PageLinkImage = in.readString();
        PageLinkText = in.readString();
        PageLinkURL = in.readString();
        DelFlag = in.readString();
        ProductName = in.readString();
        KeyWord = in.readString();
        ProductID = in.readString();
        OImage = in.readString();
        Image1 = in.readString();
        DisplayName = in.readString();
        BrandID = in.readString();
        ClassID = in.readString();
        ClientType = in.readString();
    }

    /**
     * Fills ID, price, url and name; ProductName and PageLinkImage stay empty here, unlike in the
     * (int, String, String) constructor.
     */
    public HomeBaseModel(String id, float price, String picture_url, String title) {
        this.ID = (id);
        this.price = price;
        this.url = picture_url;
        this.name = title;
    }

    /**
     * Backed by the same field as getID, so setId and setID are interchangeable.
     */
    public String getId() {
        return ID;
    }

    public void setId(String id) {
        ID = id;
    }

    /**
     * A fixed currency symbol returned for every item, independent of any field or of the price.
     */
    public String getCurrency() {
        return "￥";
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPageID() {
        return PageID;
    }

    public void setPageID(String pageID) {
        PageID = pageID;
    }

    /**
     * Null is mapped to "" here. Most other page getters return whatever was stored, including
     * null from a setter or from a parcel that carried null.
     */
    public String getPagePositionID() {
        return PagePositionID == null ? "" : PagePositionID;
    }

    public void setPagePositionID(String pagePositionID) {
        PagePositionID = pagePositionID;
    }

    public String getPageLinkImage() {
        return PageLinkImage;
    }

    public void setPageLinkImage(String pageLinkImage) {
        PageLinkImage = pageLinkImage;
    }

    public String getPageLinkText() {
        return PageLinkText;
    }

    public void setPageLinkText(String pageLinkText) {
        PageLinkText = pageLinkText;
    }

    public String getPageLinkURL() {
        return PageLinkURL;
    }

    public void setPageLinkURL(String pageLinkURL) {
        PageLinkURL = pageLinkURL;
    }

    public String getDelFlag() {
        return DelFlag;
    }

    public void setDelFlag(String delFlag) {
        DelFlag = delFlag;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getKeyWord() {
        return KeyWord;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getOImage() {
        return OImage;
    }

    public void setOImage(String OImage) {
        this.OImage = OImage;
    }

    public String getImage1() {
        return Image1;
    }

    public void setImage1(String image1) {
        Image1 = image1;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getBrandID() {
        return BrandID;
    }

    public void setBrandID(String brandID) {
        BrandID = brandID;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * The url, name and Title getters map null to "". getID does not, so a null ID read back from
     * a parcel stays null.
     */
    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A static accessor for the same CREATOR instance declared above.
     */
    public static Creator<HomeBaseModel> getCREATOR() {
        return CREATOR;
    }

    public int getPageLinkIndex() {
        return PageLinkIndex;
    }

    public void setPageLinkIndex(int pageLinkIndex) {
        PageLinkIndex = pageLinkIndex;
    }

    public int getPageProductIndex() {
        return PageProductIndex;
    }

    public void setPageProductIndex(int pageProductIndex) {
        PageProductIndex = pageProductIndex;
    }

    public String getImage2() {
        return Image2;
    }

    public void setImage2(String image2) {
        Image2 = image2;
    }

    public String getImage3() {
        return Image3;
    }

    public void setImage3(String image3) {
        Image3 = image3;
    }

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getBackgroundColor() {
        return BackgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        BackgroundColor = backgroundColor;
    }

    public String getBackgroundImageURL() {
        return BackgroundImageURL;
    }

    public void setBackgroundImageURL(String backgroundImageURL) {
        BackgroundImageURL = backgroundImageURL;
    }

    public String getLinkURL() {
        return LinkURL;
    }

    public void setLinkURL(String linkURL) {
        LinkURL = linkURL;
    }

    public String getTitle() {
        return Title == null ? "" : Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPromotionID() {
        return PromotionID;
    }

    public void setPromotionID(String promotionID) {
        PromotionID = promotionID;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getProductImageURL() {
        return ProductImageURL;
    }

    public void setProductImageURL(String productImageURL) {
        ProductImageURL = productImageURL;
    }

    public float getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(float memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        ClientType = clientType;
    }

    public String getClassImageURL() {
        return ClassImageURL;
    }

    public void setClassImageURL(String classImageURL) {
        ClassImageURL = classImageURL;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeFloat(price);
        dest.writeString(PageID);
        dest.writeString(PagePositionID);
        dest.writeString(PageLinkImage);
        dest.writeString(PageLinkText);
        dest.writeString(PageLinkURL);
        dest.writeString(DelFlag);
        dest.writeString(ProductName);
        dest.writeString(KeyWord);
        dest.writeString(ProductID);
        dest.writeString(OImage);
        dest.writeString(Image1);
        dest.writeString(DisplayName);
        dest.writeString(BrandID);
        dest.writeString(ClassID);
        dest.writeString(ClientType);
    }

    public int getTYPE_DESC() {
        return TYPE_DESC;
    }

    public int getTYPE_PICTURE() {
        return TYPE_PICTURE;
    }

    public int getTYPE_TITLE() {
        return TYPE_TITLE;
    }
}
