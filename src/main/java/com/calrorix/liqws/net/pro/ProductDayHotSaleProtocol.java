/*
 * Reads the DayHotSaleProduct array from the JSON object in "Result" and maps each element to a
 * ProductModel. The products are returned as list in a DSModel that is reused across parses.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductDayHotSaleProtocol extends BaseProtocol<DSModel<ProductModel>> {

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<ProductModel>> iResponseCB) {
        super.getData(url, params, iResponseCB);
    }

    private DSModel<ProductModel> DSModel;

    @Override
    protected DSModel<ProductModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        // A new list is made on each parse, so products from an earlier response never remain.
        List<ProductModel> list = new ArrayList<>();
        // If Result is not a JSON object, or an element fails to map, the error is logged and the
        // products collected so far are returned. A missing array gives an empty list.
        try {
            JSONObject result = new JSONObject(json.getString("Result"));
            JSONArray banner = result.optJSONArray("DayHotSaleProduct");
            if (null != banner) {
                for (int i = 0, len = banner.length(); i < len; i++) {
                    final ProductModel temp = FastjsonUtil.jsonToBean(banner.get(i).toString(), ProductModel.class);
                    list.add(temp);
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }

        DSModel.list = list;

        return DSModel;
    }
}
