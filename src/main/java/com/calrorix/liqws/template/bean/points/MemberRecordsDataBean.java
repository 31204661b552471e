/*
 * Holds one page of points records. startNum is an int that reads 0 until set, and list stays null
 * until set.
 */
package com.calrorix.liqws.template.bean.points;

import java.util.List;

/**
 * 积分记录的一页。
 */
public class MemberRecordsDataBean {

    private int startNum;
    private List<MemberRecordsListBean> list;

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public List<MemberRecordsListBean> getList() {
        return list;
    }

    public void setList(List<MemberRecordsListBean> list) {
        this.list = list;
    }
}
