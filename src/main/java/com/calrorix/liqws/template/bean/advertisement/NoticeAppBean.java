/*
 * Response carrying a single temporary notice with its text, link, type and display window.
 */
package com.calrorix.liqws.template.bean.advertisement;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 临时公告
 */

public class NoticeAppBean extends BaseResponse {
    public Data data;

    public static class Data {
        private long noticeId;
        public String linkUrl;// 链接地址
        /**
         * Both time fields are Object, so their runtime type depends on the parser that filled
         * them.
         */
        public Object endTime;// 结束时间
        public String content;// 内容
        public String onlineStatus;// 上线状态
        public String noticeType;// 公告类型
        public String title;// 标题
        public Object startTime;// 开始时间
        public String showDress;
    }
}
