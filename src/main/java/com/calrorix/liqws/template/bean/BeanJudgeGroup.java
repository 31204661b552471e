/*
 * Carries no data of its own: isJoin is true for result code 24014 and isGroup for 1000, and any
 * other code makes both false.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 判断拼团的User是否参加拼团
 */
public class BeanJudgeGroup extends BaseResponse {
    public boolean isJoin() {
        return code == 24014;
    }

    public boolean isGroup() {
        return code == 1000;
    }
}
