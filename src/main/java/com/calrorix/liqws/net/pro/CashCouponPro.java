/*
 * Parses a voucher list response. Result holds JSON text for an object, its MemberGiftTokenList
 * holds an array, and each element becomes a CouponModel via FastjsonUtil. The vouchers fill the
 * list of a reused DSModel.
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
 * 代金券列表
 */
public class CashCouponPro extends BaseProtocol<DSModel<CouponModel>> {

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
        try {
            String result = jsonObject.getString("Result");
            JSONObject l = new JSONObject(result);
            String key = "MemberGiftTokenList";
            // getString returns the array's JSON text, which is then parsed again as a JSONArray.
            String arrr = l.getString(key);
            JSONArray j2 = new JSONArray(arrr);
            for(int i = 0 ; i < j2.length() ; i++){
                // getString on an array element gives that element's JSON text for FastjsonUtil.
                String sr = j2.getString(i);
                typeList.add(FastjsonUtil.jsonToBean(sr, CouponModel.class));
            }
        }
        catch (Exception e) {
            KLog.eLog(e);
        }
        // After a failure the list holds the coupons parsed before it, or is empty.
        dsModel.list = typeList;
        return dsModel;
    }
}
