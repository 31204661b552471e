/*
 * Turns the Result of an area lookup into a list of AddressModel on a DSModel reused across calls,
 * while getData forwards unchanged to BaseProtocol.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.AddressModel;
import com.calrorix.liqws.model.DSModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAreaProtocol extends BaseProtocol<DSModel<AddressModel>> {

    DSModel<AddressModel> dataS;
    public GetAreaProtocol(Activity context) {
        super(context);

    }

    @Override
    protected DSModel<AddressModel> parseJson(JSONObject json) {
        if(dataS==null){
            dataS=new DSModel<AddressModel>();
        }
        // A fresh list is built each call but assigned only after every element parses, so a
        // failure partway, or a response without Result, returns the previous call's list.
        List<AddressModel> listData = new ArrayList<>();
        try{
            // Result is a JSON array sent as an escaped string. It is parsed as is, with backslashes
            // removed only if that fails, and each element is read with Gson.
            if (json.has("Result")){
                String s = json.getString("Result");
                JSONArray objs;
                try {
                    objs=new JSONArray(s);
                } catch (JSONException ex) {
                    // Fallback for text with escaped quotes, such as [{\"id\":1}] becoming
                    // [{"id":1}]; backslashes inside values are removed too.
                    objs=new JSONArray(s.replace("\\", ""));
                }
                for(int i=0;i<objs.length();i++){
                    // getString turns each element back into JSON text for Gson; a Gson failure
                    // ends the loop through the outer catch.
                    AddressModel addressModel=new Gson().fromJson(objs.getString(i),AddressModel.class);
                    listData.add(addressModel);
                }
                dataS.list=listData;
            }
        }catch (Exception e){

        }


        return dataS;
    }
    @Override
    public void getData(
            int method,
            String url,
            Map<String, String> params,
            IResponseCB<DSModel<AddressModel>> callBack) {
        super.getData(method, url, params, callBack);
    }

}
