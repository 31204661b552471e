/*
 * Reads member information from the Result JSON text into the shared DSModel. Each MemberList
 * entry is parsed into a UserModel with Gson. Only one user is kept, in temp, and list stays null.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.UserModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InformationProtocol extends BaseProtocol<DSModel<UserModel>> {

    private DSModel<UserModel> DSModel;

    public InformationProtocol(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
    }

    /**
     * The isShowDialog flag is handed to the base constructor along with the activity and client.
     */
    public InformationProtocol(Activity activity, boolean isShowDialog, OkHttpClient okHttpClient) {
        super(activity, isShowDialog, okHttpClient);
    }

    @Override
    public void getData(String action, Map<String, String> map, IResponseCB<DSModel<UserModel>> iResponseCB) {
        super.getData(action, map, iResponseCB);
    }

    @Override
    protected DSModel<UserModel> parseJson(JSONObject jsonObject) {
        if (this.DSModel == null) {
            this.DSModel=new DSModel<>();
        }
        // temp is reset here. An empty MemberList or a failed parse leaves temp null.
        this.DSModel.list = null;
        this.DSModel.temp = null;
        UserModel userModel = null;

        try {
            String result = jsonObject.getString("Result");
            JSONObject jsonObject1 = new JSONObject (result);
            JSONArray jsonArray = jsonObject1.getJSONArray("MemberList");
            // Each pass overwrites temp, so the last entry wins. With three members, temp holds
            // the third. If a later entry fails to parse, temp keeps the one before it.
            for (int i = 0; i < jsonArray.length(); i++) {
                userModel = new Gson().fromJson(jsonArray.getString(i),UserModel.class);
                this.DSModel.temp =  userModel;
            }
        } catch (Exception e) {
        }
        return this.DSModel;
    }

}
