/*
 * Reads an AuthModel from Result into temp of a reused DSModel, going through BaseCacheProtocol
 * rather than BaseProtocol, while getData forwards unchanged.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.AuthModel;
import com.calrorix.liqws.model.DSModel;

import java.util.Map;

import org.json.JSONObject;

public class GetUserAuthProtocol extends BaseCacheProtocol<DSModel<AuthModel>> {

    DSModel<AuthModel> dataS;
    public GetUserAuthProtocol(Activity context) {
        super(context);

    }

    @Override
    protected DSModel<AuthModel> parseJson(JSONObject json) {
        if(dataS==null){
            dataS=new DSModel<AuthModel>();
        }
        try{
            // temp is replaced only when Result exists and parses; otherwise the previous call's
            // AuthModel is returned on the same instance.
            if (json.has("Result")){
                AuthModel accountModel=new Gson().fromJson(json.getString("Result"),AuthModel.class);
                dataS.temp=accountModel;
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
            IResponseCB<DSModel<AuthModel>> callBack) {
        super.getData(method, url, params, callBack);
    }

}
