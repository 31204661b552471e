/*
 * Maps page style codes to numeric style ids; parseStyleId compares the code with each constant's
 * name exactly and returns the first match's id, e.g. "horizontal_four_act" gives 3, while an
 * unmatched, differently cased or null code gives 0.
 */
package com.calrorix.liqws.template.service.view.adapter;

public enum ServiceViewHolderTypeEnum {
    banner_list(1),//轮播图
    three_act_middle_big(2),
    horizontal_four_act(3),
    store_groom(4),
    new_user_coupon(5),//新人专享券
    vertical_acts(6);//垂直方向活动

    private int styleId;

    ServiceViewHolderTypeEnum(int styleId) {
        this.styleId = styleId;
    }

    public int getStyleId() {
        return styleId;
    }

    /**
     * 解析code
     *
     * @param pageStyleCode
     * @return 0 为不匹配
     */
    public static int parseStyleId(String pageStyleCode) {
        int ret = 0;
        for (ServiceViewHolderTypeEnum item : ServiceViewHolderTypeEnum.values()) {
            if (item.name().equals(pageStyleCode)) {
                ret = item.getStyleId();
                break;
            }
        }
        return ret;
    }
}
