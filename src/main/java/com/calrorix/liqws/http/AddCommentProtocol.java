/*
 * Request wrapper whose parse step ignores the response body and returns the single DSModel kept
 * in a field, with list cleared, on every call; getData forwards unchanged to BaseProtocol.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;

import java.util.Map;

import org.json.JSONObject;

public class AddCommentProtocol extends BaseProtocol<DSModel<String>> {


    private DSModel<String> DSModel;

    public AddCommentProtocol(Activity context) {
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
            DSModel=new DSModel<>();
        }
        DSModel.list=null;

        return DSModel;
    }
}
