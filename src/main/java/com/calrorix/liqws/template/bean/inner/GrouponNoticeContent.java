package com.calrorix.liqws.template.bean.inner;

/**
 * 解析单个拼团公告的列表的数据模型
 */
public class GrouponNoticeContent {

    /**
     * noticeType is kept as raw text; no value is checked here.
     */
    public String noticeType;
    public String content;      //展示的文本
    public String title;    //限时抢购
    public String titleImg;   //公告栏左侧的 icon 图

}
