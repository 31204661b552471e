/*
 * Builds bicycling matrix request parameters on top of MatrixParam: checkParams pins the mode to
 * BICYCLING before the shared validation runs, and buildParameters adds added_fields=ferry_count
 * to the inherited parameters only after withFerryCount(true).
 */
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.RequestParams;

public class BicyclingMatrixParam extends MatrixParam {
    
    private boolean   ferryCount     = false;
    
    //是否返回路线渡轮个数
    public BicyclingMatrixParam withFerryCount(boolean ferryCount) {
        this.ferryCount = ferryCount;
        return this;
    }
    
    @Override
    public boolean checkParams() {
        this.setMode(ModeType.BICYCLING);
        return super.checkParams();
    }

    @Override
    public RequestParams buildParameters() {
        RequestParams params = super.buildParameters();
        if (ferryCount) {
            params.put("added_fields", "ferry_count");
        }
        return params;
    }
    
}
