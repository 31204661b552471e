/*
 * Maps page-style codes to numeric style ids, one constant per module kind, with getStyleIdByName
 * turning a code string into its id.
 */
package com.calrorix.liqws.template.shopping.view.adapter;

public enum ShopViewHolderTypeEnum {

    //轮播
    banner_list(1),
    //推荐活动的顺序
    horizontal_five_act(2),
    //秒杀的顺序
    seckill_area(4),
    //正品保证
    left_one_right_two(5),
    //好物优选
    vertical_acts(6),
    //猜你喜欢
    product_list_slide(9),
    //新用户专享
    new_user_discount(10),

    //商品
    hot_product(101);

    private int styleId;

    ShopViewHolderTypeEnum (int styleId) {
        this.styleId = styleId;
    }

    public int getStyleId() {
        return styleId;
    }

    /**
     * Scans the constants for one whose name equals the code exactly and case-sensitively, for
     * example "seckill_area" gives 4 but "SECKILL_AREA" gives 0. A null or unknown code also
     * returns 0, which no constant uses.
     */
    public static int getStyleIdByName(String pageStyleCode) {
        int id = 0;
        for(ShopViewHolderTypeEnum holderTypeEnum : values()) {
            if(holderTypeEnum.name().equals(pageStyleCode)) {
                id = holderTypeEnum.getStyleId();
                break;
            }
        }
        return id;
    }
}
