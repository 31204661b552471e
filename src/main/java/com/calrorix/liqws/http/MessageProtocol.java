/*
 * Parses Result into a list of MessageModel stored in temp, not list, of a DSModel reused by the
 * instance, while getData forwards unchanged to BaseProtocol.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.MessageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageProtocol extends BaseProtocol<DSModel<List<MessageModel>>> {


    private DSModel<List<MessageModel>> DSModel;

    public MessageProtocol(Activity context) {
        super(context);

    }
    @Override
    public void getData(
            int method,
            String url,
            Map<String, String> params,
            IResponseCB<DSModel<List<MessageModel>>> callBack) {
        super.getData(method, url, params, callBack);
    }



    @Override
    protected DSModel<List<MessageModel>> parseJson(JSONObject json) {
        if(DSModel==null){
            DSModel=new DSModel<List<MessageModel>>();
        }
        DSModel.list=null;
        try{
            List<MessageModel> listData = new ArrayList<>();
            // Result is read as text and parsed as an array, so it works whether it is sent as an
            // array or as a string holding one.
            JSONArray arr=new JSONArray(json.getString("Result"));
            for(int i=0;i<arr.length();i++){
                MessageModel msg=new Gson().fromJson(arr.getString(i),MessageModel.class);
                listData.add(msg);
            }
            DSModel.temp=listData;

        }catch (Exception e){

            // Any failure, including a missing Result or a bad element, yields an empty list, so
            // after parseJson temp is never null and never holds the previous call's messages.
            DSModel.temp=new ArrayList<MessageModel>();
        }

        return DSModel;
    }
}
