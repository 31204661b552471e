/*
 * Public-field holder for an activity amount; freeMoney is a BigDecimal, so the amount keeps its
 * exact decimal scale.
 */
package com.calrorix.liqws.template.bean.inner;

import java.math.BigDecimal;

/**
 * 首页活动产品上免单金额的解析类
 */
public class ActivityCutDetail {
    public String title;
    public BigDecimal  freeMoney;
    public String activityName;
}
