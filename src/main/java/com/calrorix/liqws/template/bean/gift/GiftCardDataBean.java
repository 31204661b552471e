/*
 * Page of gift cards: a start index, a total balance and the card list, all reached through
 * accessors.
 */
package com.calrorix.liqws.template.bean.gift;

import java.util.List;

public class GiftCardDataBean {
    private int startNum;
    /**
     * The balance is kept as text rather than a number, and only a getter is declared for it.
     */
    private String sumBalance;
    private List<GiftCardListBean> list;

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public String getSumBalance() {
        return sumBalance;
    }

    public List<GiftCardListBean> getList() {
        return list;
    }

    public void setList(List<GiftCardListBean> list) {
        this.list = list;
    }
}
