/*
 * Keeps the whole response of an image-code request as JSON text in temp of one reused DSModel,
 * clearing list first, while getData forwards unchanged to BaseProtocol.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;

import java.util.Map;

import org.json.JSONObject;

public class GetImgCodeProtocol extends BaseProtocol<DSModel<String>> {


    private DSModel<String> DSModel;

    public GetImgCodeProtocol(Activity context) {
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
            // The full response object, not a single field, is stored as a string.
            DSModel.temp=json.toString();

        }catch (Exception e){
        }


        return DSModel;
    }
}
