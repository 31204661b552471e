/*
 * Parses the auto-login response into a DSModel reused across calls, whose list tells callers
 * whether the Result field held a JSON object.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.AccountModel;
import com.calrorix.liqws.model.DSModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AutoLoginProtocol extends BaseProtocol<DSModel<AccountModel>> {

    private DSModel<AccountModel> DSModel;
    public AutoLoginProtocol(Activity context) {
        super(context);

    }
    @Override
    public void getData(
            int method,
            String url,
            Map<String, String> params,
            IResponseCB<DSModel<AccountModel>> callBack) {
        super.getData(method, url, params, callBack);
    }


    @Override
    protected DSModel<AccountModel> parseJson(JSONObject json) {

        if(DSModel==null){
            DSModel=new DSModel<AccountModel>();
        }
        // Cleared first so that a failed parse on the reused model does not keep the previous
        // response's list.
        DSModel.list=null;
        List<AccountModel> listData = new ArrayList<AccountModel>();
        try {
            // Result arrives as an escaped string; removing every backslash turns text such as
            // {\"a\":1} into {"a":1} before it is parsed.
            String result = json.getString("Result").replace("\\", "");
            // only sets the list when Result holds a valid JSON object
            new JSONObject(result);
            // No AccountModel is ever added, so the list is empty and only its being non-null
            // carries meaning.
            DSModel.list=listData;

        }catch (Exception e){
        }

        return DSModel;
    }



}
