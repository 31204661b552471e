/*
 * Holds one points change: title, change type, score and time, all Strings that read null until
 * set.
 */
package com.calrorix.liqws.template.bean.points;

/**
 * 一条积分变动。
 */
public class MemberRecordsListBean {

    private String title;
    private String changeType;
    /**
     * score is text, so any sign or running total must be parsed out by the caller. Nothing here
     * links it to changeType.
     */
    private String score;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
