/*
 * Parses a list of invoice entities from the top-level SupplierIdNums array into the shared
 * DSModel. Result is not read here. Each array element is mapped to an InvoiceModel with Gson.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.InvoiceModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取实体列表
 */
public class InvoiceListPWProtocol extends BaseProtocol<DSModel<InvoiceModel>> {

    private DSModel<InvoiceModel> DSModel;
    public InvoiceListPWProtocol(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
    }

    @Override
    public void getData(String action, Map<String, String> map, IResponseCB<DSModel<InvoiceModel>> iResponseCB) {
        super.getData(action, map, iResponseCB);
    }

    @Override
    protected DSModel<InvoiceModel> parseJson(JSONObject jsonObject) {
        if (this.DSModel == null) {
            this.DSModel=new DSModel<>();
        }
        this.DSModel.list = null;
        List<InvoiceModel> list = new ArrayList<>();

        try {
            // A missing or non-array SupplierIdNums throws, and the list ends up empty.
            JSONArray jsonArray = jsonObject.getJSONArray("SupplierIdNums");
            InvoiceModel model;
            for (int i = 0; i < jsonArray.length(); i++) {
                model = new Gson().fromJson(jsonArray.get(i).toString(), InvoiceModel.class);
                list.add(model);
            }

        } catch (Exception e) {
            // The trace is only printed. The list still holds the entries parsed before the error.
            e.printStackTrace();
        }
        this.DSModel.list = list;
        return this.DSModel;
    }

}
