package com.calrorix.liqws.template.bean.commercial;

/**
*
* 项目名称：CalroRixShop
* 包      名：com.calrorix.liqws.template.bean.commercial
*
**/
public class GiveItemVo {
    /**
     * Gift attached to a promotion; giveNumber is a plain count with no range check.
     */
    public String itemTitle; //条目名称
    public String giveItemCode; //商品促销 赠品编号
    public int giveNumber; //赠品数量

}
