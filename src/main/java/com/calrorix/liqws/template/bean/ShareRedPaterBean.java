/*
 * Response type whose data is a list of share items. Each item has a share id, title texts, image
 * and link strings, a BigDecimal denomination, and begin and end dates as longs.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

import java.math.BigDecimal;
import java.util.List;

public class ShareRedPaterBean extends BaseResponse {
    public List<ShareRedPaterItem> data;

    public static class ShareRedPaterItem {
        public String shareId;
        public String title;
        public String subTile;
        public String shareImg;
        public String shareLink;
        public String describe;
        public BigDecimal denomination;
        public long beginDate;
        public long endDate;
    }
}
