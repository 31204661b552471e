/*
 * Describes one cart group, which is the items under a single activity. It holds the activity's
 * id, title, type and link, a tag that tells self-operated groups from supplier groups, and an
 * optional gift. The gift reuses the FakeCartProductDetail.GiveItemVo type rather than a type of
 * its own.
 */
package com.calrorix.liqws.template.bean.fakecart;

/**
 * 购物车的一组（同一活动的商品）。
 */
public class FakeCartGroup {

    private String activityId;
    private String activityTitle;
    private String activityType;
    private String activityLinkUrl;
    /**
     * The tag is a string and must be compared as text. Values other than V and M have no meaning
     * defined here.
     */
    private String typeTag; // V 自营 M 供应商
    /**
     * Left null until it is set. Nothing here supplies a default gift.
     */
    private FakeCartProductDetail.GiveItemVo giveItemVo; // 赠品

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityLinkUrl() {
        return activityLinkUrl;
    }

    public void setActivityLinkUrl(String activityLinkUrl) {
        this.activityLinkUrl = activityLinkUrl;
    }

    public String getTypeTag() {
        return typeTag;
    }

    public void setTypeTag(String typeTag) {
        this.typeTag = typeTag;
    }

    public FakeCartProductDetail.GiveItemVo getGiveItemVo() {
        return giveItemVo;
    }

    public void setGiveItemVo(FakeCartProductDetail.GiveItemVo giveItemVo) {
        this.giveItemVo = giveItemVo;
    }
}
