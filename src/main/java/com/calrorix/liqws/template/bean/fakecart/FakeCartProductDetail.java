package com.calrorix.liqws.template.bean.fakecart;

import java.util.List;

/**
* 功    能：购物车商品的详细内容
* 项目名称：CalroRixShop 
* 包      名：com.calrorix.liqws.template.bean.fakecart
*
**/
public class FakeCartProductDetail {
    public String typeTag; // V自营 M供应商 以此来判断itemList中的 selfSupport
    public String activityId; //活动id
    public String activityType; //活动类型
    public String activityTitle; //活动名称
    public String activityLinkUrl; //活动链接地址
    public List<FakeCartProductItemList> itemList; //购物商品列表
    public GiveItemVo giveItemVo; //赠品信息
    
    /**
     * Separate type from commercial.GiveItemVo despite the same fields; it is non-static and not
     * interchangeable with it.
     */
    public class GiveItemVo {
        public String itemTitle;
        public String giveItemCode;
        public int giveNumber;
    }
}
