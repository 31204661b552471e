/*
 * Parses a voucher usage record response. Result is flattened textually, read as an object, and
 * its UseList array is converted element by element into CouponModel with FastjsonUtil. The
 * records fill the list of a reused DSModel.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 代金券使用记录详情
 */
public class CashCouponRecordDetailPro extends BaseProtocol<DSModel<CouponModel>> {

    private DSModel<CouponModel> dsModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<CouponModel>> cb) {
        super.getData(url, params, cb);
    }

    @Override
    protected DSModel<CouponModel> parseJson(JSONObject jsonObject) {
        if(dsModel == null){
            dsModel = new DSModel<>();
        }
        dsModel.list = null;
        List<CouponModel> typeList = new ArrayList<>();
        try{
            String result = jsonObject.getString("Result");
            // Each replace acts on every occurrence in the whole text. For example,
            // {"UseList":[[{"a":1}]]} becomes {"UseList":[{"a":1}]} before parsing.
            result = result.replace("[[", "[");
            result = result.replace("]]", "]");
            JSONObject l = new JSONObject(result);
            String key = "UseList";
            JSONArray j2 = new JSONArray(l.getString(key));
            for(int i = 0 ; i < j2.length() ; i++){
                String sr = j2.getString(i);
                typeList.add(FastjsonUtil.jsonToBean(sr, CouponModel.class));
            }
        }
        catch (Exception e) {
            KLog.eLog(e);
        }
        // Coupons parsed before any exception are kept, and the list is empty if none were parsed.
        dsModel.list = typeList;
        return dsModel;
    }
}
