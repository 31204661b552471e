/*
 * Decodes order counts from a Result string into an OrderCountModel held in temp of a reused
 * DSModel; the second constructor passes an isOpen flag to the base class.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.OrderCountModel;

import java.util.Map;

import org.json.JSONObject;

public class OrderCountProtocol extends BaseProtocol<DSModel<OrderCountModel>> {


    private DSModel<OrderCountModel> DSModel;
    public OrderCountProtocol(Activity context) {
        super(context);

    }
    public OrderCountProtocol(Activity context,boolean isOpen) {
        super(context,isOpen);

    }
    @Override
    public void getData(
            int method,
            String url,
            Map<String, String> params,
            IResponseCB<DSModel<OrderCountModel>> callBack) {
        super.getData(method, url, params, callBack);
    }



    @Override
    protected DSModel<OrderCountModel> parseJson(JSONObject json) {
        if(DSModel==null){
            DSModel=new DSModel<>();
        }
        DSModel.list=null;
        try{
            // Removes backslashes, then unquotes nested objects: {\"n\":\"{\\\"x\\\":1}\"} becomes
            // {"n":"{"x":1}"} and then {"n":{"x":1}}, which Gson can read.
            String result = json.getString("Result").replace("\\", "").replace("\"{","{").replace("}\"","}");
            OrderCountModel model = new Gson().fromJson(result, OrderCountModel.class);
            // temp is replaced only on success, so a failed parse returns the previous counts on
            // the reused model.
            DSModel.temp=model;
        }catch (Exception e){
        }


        return DSModel;
    }
}
