/*
 * Parses the address-list response in one of two shapes, chosen by the constructor flag. Either
 * form fills the list with AddressModel entries through Gson. The checking form also stores an
 * AddrType number in noticeNum. Parse failures are swallowed and leave whatever entries were
 * already read.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.AddressModel;
import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressListProtocol extends BaseProtocol<DSModel<AddressModel>> {

    private DSModel<AddressModel> DSModel;
    /**
     * Fixed for the lifetime of the protocol. It decides which response shape parseJson expects.
     */
    private boolean isAddressCheck = false;
    public AddressListProtocol(Activity context, OkHttpClient okHttpClient, boolean isAddressCheck) {
        super(context, okHttpClient);
        this.isAddressCheck = isAddressCheck;
    }

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<AddressModel>> iResponseCB) {
        super.getData(url, map, iResponseCB);
    }

    @Override
    protected DSModel<AddressModel> parseJson(JSONObject json) {
        if (DSModel == null)
            DSModel = new DSModel<>();
        DSModel.list = null;
        List<AddressModel> list = new ArrayList<>();
        try {
            // Plain form: "Result" is a JSON string holding the array of addresses itself.
            if (!isAddressCheck) {
                String result = json.getString("Result");
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(new Gson().fromJson(jsonArray.get(i).toString(), AddressModel.class));
                }
            } else {
                // Checking form: "Result" is a JSON string holding an object with AddrType and an
                // AddrList array.
                String result = json.getString("Result");
                JSONObject jsonObject = new JSONObject(result);
                // AddrType is read before the list. If it is missing, the exception leaves the
                // list empty, and noticeNum keeps its value from the previous parse.
                DSModel.noticeNum = jsonObject.getInt("AddrType");
                JSONArray jsonArray = jsonObject.getJSONArray("AddrList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(new Gson().fromJson(jsonArray.get(i).toString(), AddressModel.class));
                }
            }
        } catch (Exception e) {

        }
        // The list is always set to a non-null list, which is empty when nothing could be read.
        DSModel.list = list;
        return DSModel;
    }
}
