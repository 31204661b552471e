/*
 * Holds one page of favourited products: startNum for paging and the entries as FavoriteListBean.
 */
package com.calrorix.liqws.template.bean.my;

import java.util.List;

/**
 * 收藏商品的一页。
 */
public class FavoriteDataBean {

    /**
     * This is an int and stays zero until it is set.
     */
    private int startNum;
    private List<FavoriteListBean> list;

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public List<FavoriteListBean> getList() {
        return list;
    }

    public void setList(List<FavoriteListBean> list) {
        this.list = list;
    }
}
