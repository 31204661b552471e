/*
 * Holds one page of the order list. startNum is an int that reads 0 until set, and list holds
 * OrderListBean entries and stays null until set.
 */
package com.calrorix.liqws.template.bean.orderstatus;

import java.util.List;

/**
 * 订单列表的一页。
 */
public class MyOrderStatusDataBean {

    private int startNum;
    private List<OrderListBean> list;

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public List<OrderListBean> getList() {
        return list;
    }

    public void setList(List<OrderListBean> list) {
        this.list = list;
    }
}
