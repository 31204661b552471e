/*
 * Wraps one page of messages. It extends BaseResponse, and data holds the start position of the
 * next page and the entries as LogisAssistantDataBean.
 */
package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

/**
 * 消息列表（物流助手、我的资产、服务通知）的一页。
 */
public class LogisAssistantBean extends BaseResponse {

    /**
     * Unlike the other response beans, data is a public field with no accessors, and it is null
     * until it is set.
     */
    public DataBean data;

    public static class DataBean {

        /**
         * This is an int and stays zero until it is set.
         */
        private int startNum; // 下一页的起始位置
        private List<LogisAssistantDataBean> list;

        public int getStartNum() {
            return startNum;
        }

        public void setStartNum(int startNum) {
            this.startNum = startNum;
        }

        public List<LogisAssistantDataBean> getList() {
            return list;
        }

        public void setList(List<LogisAssistantDataBean> list) {
            this.list = list;
        }
    }
}
