/*
 * Builds EBICYCLING-mode matrix request parameters by extending MatrixParam: checkParams forces
 * that mode before the superclass validation, and buildParameters appends optional keys to the
 * inherited set. The policy is sent by its enum constant name, so DELIVERY becomes
 * policy=DELIVERY, and it is left out while null. ferry_count is requested under added_fields only
 * when enabled.
 */
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.RequestParams;

public class EBicyclingMatrixParam extends MatrixParam {
    
    public enum Policy {
        DELIVERY, //外卖场景
        LITERULE // 常规场景
    }
    
    private Policy    policy;
    private boolean   ferryCount     = false;
    
    //设置规则
    public EBicyclingMatrixParam setPolicy(Policy policy) {
        this.policy = policy;
        return this;
    }
    
    //是否返回路线渡轮个数
    public EBicyclingMatrixParam withFerryCount(boolean ferryCount) {
        this.ferryCount = ferryCount;
        return this;
    }
    
    @Override
    public boolean checkParams() {
        this.setMode(ModeType.EBICYCLING);
        return super.checkParams();
    }

    @Override
    public RequestParams buildParameters() {
        RequestParams params = super.buildParameters();
        if (policy != null) {
            params.put("policy", policy.name());
        }
        if (ferryCount) {
            params.put("added_fields", "ferry_count");
        }
        return params;
    }
    
}
