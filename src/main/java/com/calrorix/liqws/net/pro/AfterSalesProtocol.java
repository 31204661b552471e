/*
 * Parses an after-sales order response. Result is JSON text for an object whose
 * OrderBankProductList array is converted element by element into OrderModel with GsonUtil. The
 * results go into a reused DSModel, and getData passes straight to BaseProtocol.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.GsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 售后单列表
 */
public class AfterSalesProtocol extends BaseProtocol<DSModel<OrderModel>> {

    private DSModel<OrderModel> dsModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<OrderModel>> cb) {
        super.getData(url, params, cb);
    }

    @Override
    protected DSModel<OrderModel> parseJson(JSONObject jsonObject) {
        if(dsModel == null){
            dsModel = new DSModel<>();
        }
        // On any parse failure the list still becomes the orders gathered so far, possibly none,
        // rather than the previous response's list.
        dsModel.list = null;
        List<OrderModel> orderList = new ArrayList<>();
        try {
            String result = jsonObject.getString("Result");
            JSONObject jsonO = new JSONObject(result);
            // getJSONArray throws if OrderBankProductList is absent or not an array. That lands in
            // the catch and yields an empty list.
            JSONArray jsonArray = jsonO.getJSONArray("OrderBankProductList");
            for (int i = 0; i < jsonArray.length(); i++) {
                String order_info = jsonArray.get(i).toString();
                orderList.add(GsonUtil.jsonToBeanClass(order_info, OrderModel.class));
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        dsModel.list = orderList;
        return dsModel;
    }
}
