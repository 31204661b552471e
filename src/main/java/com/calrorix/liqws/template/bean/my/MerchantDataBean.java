/*
 * Holds one page of favourite merchants. startNum is an int that reads 0 until set, and it travels
 * with list, which stays null until set.
 */
package com.calrorix.liqws.template.bean.my;

import java.util.List;

/**
 * 收藏商户的一页。
 */
public class MerchantDataBean {

    private int startNum;
    private List<MerchantListBean> list;

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public List<MerchantListBean> getList() {
        return list;
    }

    public void setList(List<MerchantListBean> list) {
        this.list = list;
    }
}
