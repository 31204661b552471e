/*
 * Holds one change-balance entry: title, direction, amount, resulting balance and time, all
 * Strings that read null until set.
 */
package com.calrorix.liqws.template.bean.points;

/**
 * 一条零钱变动。
 */
public class ChangePurseListBean {

    private String title;
    /**
     * Compare it as text with equals; a null value matches neither direction.
     */
    private String changeType; // 收入/支出
    private String amount;
    /**
     * balance arrives ready-made; this class does not derive it from amount.
     */
    private String balance;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
