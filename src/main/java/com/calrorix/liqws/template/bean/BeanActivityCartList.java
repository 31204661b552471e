/*
 * Maps an activity listing response as nested public-field classes: data holds a list of activity
 * sections, and each section holds display settings, a link and its own list of activity entries.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

public class BeanActivityCartList extends BaseResponse {
    public Data data;

    public static class Data {
        public List<ActivityList> list;
    }

    public static class ActivityList {
        public String sequence;
        public String margin;
        public String title;
        public String link;
        public int pageStyleId;
        public String styleCode;
        public String linkName;
        /**
         * This list sits one level below Data's field of the same name, so the paths are data.list
         * and data.list[i].list.
         */
        public List<ActivityListItem> list;
    }

    public static class ActivityListItem {
        public String bannerImg;
        public String activityId;
        public String cid;
        public String actLink;
        public String logoImg;
        public String activityName;
        public String categName;
    }
}
