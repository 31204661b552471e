/*
 * Carries five int order counters, each with a plain getter and setter.
 */
package com.calrorix.liqws.model;

public class OrderCountModel {
    /**
     * Every counter defaults to 0 when never set, so an unset counter reads the same as a real
     * zero count.
     */
    private int NoOutStockOrder;
    private int NoReceivedOrder;
    private int NoPayOrder;
    private int EndOrder;
    private int CancelOrder;


    public int getNoOutStockOrder() {
        return NoOutStockOrder;
    }

    public void setNoOutStockOrder(int value) {
        this.NoOutStockOrder = value;
    }

    public int getNoReceivedOrder() {
        return NoReceivedOrder;
    }

    public void setNoReceivedOrder(int value) {
        this.NoReceivedOrder = value;
    }

    public int getNoPayOrder() {
        return NoPayOrder;
    }

    public void setNoPayOrder(int value) {
        this.NoPayOrder = value;
    }

    public int getEndOrder() {
        return EndOrder;
    }

    public void setEndOrder(int value) {
        this.EndOrder = value;
    }

    public int getCancelOrder() {
        return CancelOrder;
    }

    public void setCancelOrder(int value) {
        this.CancelOrder = value;
    }

}
