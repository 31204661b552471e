package com.calrorix.liqws.template.bean.commercial;

/**
*
* 项目名称：CalroRixShop
* 包      名：com.calrorix.liqws.template.bean.commercial
*
**/
public class PriceRuleBean {

    /**
     * targetPrice stands for either a quantity or an amount, held as float in both cases.
     */
    public float targetPrice; //购买数量或者购买金额
    public float activityPrice; //活动价格
}
