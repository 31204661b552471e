/*
 * Stores the Result string of a session request in temp of a DSModel kept and reused by the
 * instance, with list cleared on each call.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;

import java.util.Map;

import org.json.JSONObject;

public class GetSessionProtocol extends BaseProtocol<DSModel<String>> {

    private DSModel<String> DSModel;
    public GetSessionProtocol(Activity context) {
        super(context);

    }
    @Override
    public void getData(
            int method,
            String url,
            Map<String, String> params,
            IResponseCB<DSModel<String>> callBack) {
        super.getData(method, url, params, callBack);
    }



    @Override
    protected DSModel<String> parseJson(JSONObject json) {
        if(DSModel==null){
            DSModel=new DSModel<String>();
        }
        DSModel.list=null;
        try{
            // temp is not cleared beforehand, so when Result is missing the previous session
            // string stays in temp.
            String result = json.getString("Result");
            DSModel.temp=result;

        }catch (Exception e){
        }

        return DSModel;
    }
}
