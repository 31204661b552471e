/*
 * Reads the success flag of a message-code check into the status of one DSModel that the instance
 * keeps and returns on every call, while getData forwards unchanged to BaseProtocol.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;

import java.util.Map;

import org.json.JSONObject;

public class CheckMessageCodeProtocol extends BaseProtocol<DSModel<String>> {

    DSModel<String> dataS;
    public CheckMessageCodeProtocol(Activity context) {
        super(context);
    }

    /**
     * status is copied from "success"; a missing or non-numeric value gives 0.
     */
    @Override
    protected DSModel<String> parseJson(JSONObject json) {
        if(dataS==null){
            dataS=new DSModel<String>();
        }

        try{
            // With no presence check, status is overwritten on every response, so an earlier
            // call's value never carries over.
            dataS.status=json.optInt("success");
        }catch (Exception e){

        }

        return dataS;
    }
    @Override
    public void getData(
            int method,
            String url,
            Map<String, String> params,
            IResponseCB<DSModel<String>> callBack) {
        super.getData(method, url, params, callBack);
    }
}
