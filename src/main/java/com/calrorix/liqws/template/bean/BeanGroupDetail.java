/*
 * Holds the details of one group buy and turns its status text into one of three int constants.
 * getGroupStatus maps "NOSTART", "ING" and "OVER" to NOSTART, START and OVER. setOver, setNoStart
 * and setStart write those same strings back into data, so a status changed locally reads back
 * through getGroupStatus. Every method reads data, so each one needs data to be non-null.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

/**
 * 获取拼团详细信息
 */
public class BeanGroupDetail extends BaseResponse {

    /**
     * These are the int codes returned by getGroupStatus, and START stands for the server's "ING"
     * text.
     */
    public static final int NOSTART = 0;
    public static final int START = 1;
    public static final int OVER = 2;

    public static class GroupDetail{
        public int depotQuantity; //0表示没库存
        public long endTime;
        public String groupDesc;
        public String groupId;
        public String groupImg;
        public float groupPrice;
        public String groupStatus; //是否进行中：默认未开始：NOSTART、进行中：ING、已结束：OVER
        public String groupType; //组类型，SYSTEM:大团
        public int groupValidTime;
        public String itemCode;
        public int limitNum; //最大购买数量
        public float marketPrice;
        public float originalPrice; //原价
        public int sequence;
        public long startTime;
        public String subtitle; //副标题
        public String title;
        public int soldQuantity; //销量
        public int maxBuygQuantity;
        public String isJoin; //是否参与
        public int percent; //当前参团百分比
        public List<String> imageList;

        /**
         * Lists every field except isJoin and percent.
         */
        @Override
        public String toString() {
            return "GroupDetail{" +
                    "depotQuantity=" + depotQuantity +
                    ", endTime=" + endTime +
                    ", groupDesc='" + groupDesc + '\'' +
                    ", groupId='" + groupId + '\'' +
                    ", groupImg='" + groupImg + '\'' +
                    ", groupPrice=" + groupPrice +
                    ", groupStatus='" + groupStatus + '\'' +
                    ", groupType='" + groupType + '\'' +
                    ", groupValidTime=" + groupValidTime +
                    ", itemCode='" + itemCode + '\'' +
                    ", limitNum=" + limitNum +
                    ", marketPrice=" + marketPrice +
                    ", originalPrice=" + originalPrice +
                    ", sequence=" + sequence +
                    ", startTime=" + startTime +
                    ", subtitle='" + subtitle + '\'' +
                    ", title='" + title + '\'' +
                    ", soldQuantity=" + soldQuantity +
                    ", maxBuygQuantity=" + maxBuygQuantity +
                    ", imageList=" + imageList +
                    '}';
        }
    }

    public GroupDetail data;

    /**
     * True only when groupType is exactly "SYSTEM". A null groupType gives false, but a null data
     * throws NullPointerException.
     */
    public boolean isBigGroup() {
        return "SYSTEM".equals(data.groupType);
    }

    /**
     * 获取拼团状态
     */
    public int getGroupStatus() {
        // Any other status, including null, falls through to NOSTART, so an unknown value looks
        // like a group that has not yet started.
        if ("NOSTART".equals(data.groupStatus)) {
            return NOSTART;
        } else if ("ING".equals(data.groupStatus)) {
            return START;
        } else if ("OVER".equals(data.groupStatus)) {
            return OVER;
        } else {
            return NOSTART;
        }
    }

    /**
     * These setters change only the local copy of data; nothing here sends the change to the
     * server.
     */
    public void setOver() {
        data.groupStatus = "OVER";
    }

    public void setNoStart() {
        data.groupStatus = "NOSTART";
    }

    public void setStart() {
        data.groupStatus = "ING";
    }
}
