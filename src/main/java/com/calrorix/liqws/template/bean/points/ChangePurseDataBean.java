/*
 * Holds one page of change-balance entries. startNum reads 0 until set, and list stays null until
 * set.
 */
package com.calrorix.liqws.template.bean.points;

import java.util.List;

/**
 * 零钱明细的一页。
 */
public class ChangePurseDataBean {

    private int startNum;
    private List<ChangePurseListBean> list;

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public List<ChangePurseListBean> getList() {
        return list;
    }

    public void setList(List<ChangePurseListBean> list) {
        this.list = list;
    }
}
