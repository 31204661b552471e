/*
 * Holds one page of the user's coupons or parking coupons: startNum for paging and the page's
 * entries as MyCouponDataListBean.
 */
package com.calrorix.liqws.template.bean.gift;

import java.util.List;

/**
 * 我的优惠券（或停车券）的一页。
 */
public class MyCouponDataBean {

    /**
     * This is an int and stays zero until it is set.
     */
    private int startNum;
    private List<MyCouponDataListBean> list;

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public List<MyCouponDataListBean> getList() {
        return list;
    }

    public void setList(List<MyCouponDataListBean> list) {
        this.list = list;
    }
}
