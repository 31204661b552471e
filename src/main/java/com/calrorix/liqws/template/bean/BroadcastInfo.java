/*
 * Response body for a feed of recent purchase activity: a list of entries, each saying who acted,
 * what kind of act it was, on which goods and when. It extends BaseResponse and keeps the entries
 * in data, which stays null until it is set.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

/**
 * 购买动态的播报：谁在多久前买了/分享了/领了什么。
 */
public class BroadcastInfo extends BaseResponse {

    private List<BroadcastDetails> data;

    public List<BroadcastDetails> getData() {
        return data;
    }

    public void setData(List<BroadcastDetails> data) {
        this.data = data;
    }

    public static class BroadcastDetails {

        /**
         * Kept as a plain int code; nothing here checks that the value lies between 1 and 3.
         */
        private int actType; // 1 购买 2 分享 3 领取
        private String nickName;
        private String headImgUrl;
        private String goodsName;
        /**
         * createTime is kept as a raw string; nothing in this class parses it.
         */
        private String createTime;

        public int getActType() {
            return actType;
        }

        public void setActType(int actType) {
            this.actType = actType;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
