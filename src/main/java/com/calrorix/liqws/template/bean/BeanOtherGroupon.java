/*
 * Lists open group buys started by others, each with its ids, the number of members still needed,
 * its valid time and the starter's details.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

public class BeanOtherGroupon extends BaseResponse {
    public static class OtherGroupon{
        public String groupId;
        public String groupOpenId;
        public int needMember;
        public long valiTime;
        public String userId;
        public String userImg;
        public String userName;
        /**
         * Set to "NO" at construction, so it keeps that value unless something overwrites it.
         */
        public String isJoin = "NO"; //是否已经参加
    }

    public List<OtherGroupon> data;
}
