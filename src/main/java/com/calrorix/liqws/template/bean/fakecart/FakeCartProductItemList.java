package com.calrorix.liqws.template.bean.fakecart;

import java.util.List;

/**
* 功    能：购物车调接口返回时的Item数据
* 项目名称：CalroRixShop 
* 包      名：com.calrorix.liqws.template.bean.fakecart
*
**/
public class FakeCartProductItemList{
    public String mainIcon;  //图片
    public String itemCode; //商品编号
    public String itemTitle; //商品标题
    public int putaway; //上架下架
    public int saleStatu; //是否有库存
    /**
     * Prices are double, unlike the float prices in FakeCartProductItem.
     */
    public double marketPrice; //市场价格
    public double salePrice; //销售价格
    public int num; //加入购物车数量
    public int selectFlag; //是否选中 1选中 0没选中
    public String category_id3; //三级类目id
    public int collected; //该商品收藏状态 0未收藏 1已收藏
    
    public List<ActivityList> activityList;
    public List<Attr> attr;
    
    /**
     * Attr holds names only, unlike AttrListBean, which also carries ids.
     */
    public static class Attr {
        public String attrName; //属性名称
        public String attrValueName; //属性值名称
    }
    
    public static class ActivityList {
        public String activityType; //活动类型
        public String activityTitle;  //活动标题
        public String activityId;  //活动id
    }

}
