package com.calrorix.liqws.template.bean.commercial;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

/**
 * 功    能：Type类型为T，AT的activityItem的数据
 * 项目名称：CalroRixShop
 * 包      名：com.calrorix.liqws.template.bean.commercial
 **/
public class MerActivityBean  extends BaseResponse{
    /**
     * Single promotion payload; ActivityListBean repeats the same fields and lists itself, so
     * child activities can nest.
     */
    public PromotionListBean data;

    public static class PromotionListBean {

    public String activityTitle; //活动标题
    public String activityId;  //活动id
    public String activityType; //活动编号
    public String activityLinkUrl; //活动链接
    /**
     * These yes/no flags are held as strings, so compare text values rather than treating them as
     * booleans.
     */
    public String useCoupon; //是否可用抵用券
    public String limitBuyCount; //是否限制个人购买最大数量
    public float activityPrice; //活动金额
    public float targetPrice; //达到价格
    public long activityBeginTime; //活动开始时间
    public long activityEndTime; //活动结束时间
    public int founder; //活动主角 0：自营 1：供应商
    /**
     * type is a short code string; compare exact strings, since C and C1 are different codes.
     */
    public String type; //活动主键类型  T：促销活动  C:领券中心  GT:团购 P:抢购 C1:新用户优惠券 C2:注册优惠券 C3:签到优惠券 C4:限时优惠券 COM:组合商品
    
    public List<PriceRuleBean> priceRuleList;
    public List<ActivityListBean> activityList;
    public GiveItemVo giveItemVo;//赠品信息
    
    public static class  ActivityListBean {
        public String activityTitle; //活动标题
        public String activityId;  //活动id
        public String activityType; //活动编号
        public String activityLinkUrl; //活动链接
        public String useCoupon; //是否可用抵用券
        public String limitBuyCount; //是否限制个人购买最大数量
        public float activityPrice; //活动金额
        public float targetPrice; //达到价格
        public long activityBeginTime; //活动开始时间
        public long activityEndTime; //活动结束时间
        public int founder; //活动主角 0：自营 1：供应商
        public String type; //活动主键类型  T：促销活动  C:领券中心  GT:团购 P:抢购 C1:新用户优惠券 C2:注册优惠券 C3:签到优惠券 C4:限时优惠券 COM:组合商品
        public List<PriceRuleBean> priceRuleList;
        /**
         * Self-referencing list allows nesting to any depth; recursive walks need a stop on null
         * or empty lists.
         */
        public List<ActivityListBean> activityList;
        public GiveItemVo giveItemVo;//赠品信息
    }
 }

}
