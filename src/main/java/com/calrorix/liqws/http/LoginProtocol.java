/*
 * Parses a login response and saves member details. It writes them to preferences through UtilsSP
 * and to the static Utils.listMemberGroupID. Status and the raw Result text go into a new DSModel.
 * Each field is saved only when its name appears in the Result text.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.UserModel;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsSP;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginProtocol extends BaseProtocol<DSModel<UserModel>> {

    private DSModel<UserModel> DSModel;
    private UtilsSP utilsSP;

    public LoginProtocol(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
        // The shared UtilsSP instance is fetched once and used for every save in parseJson.
        utilsSP = UtilsSP.getInstance();
    }

    @Override
    protected DSModel<UserModel> parseJson(JSONObject jsonObject) {
        // A fresh model is made on each call, so models returned earlier are not changed.
        this.DSModel=new DSModel<>();
        this.DSModel.list = null;

        try {
            String result = jsonObject.toString();

            // This is a plain text test on the whole response. Without Success, status, message
            // and info keep the defaults of a new model.
            if (result.contains("Success")) {
                jsonObject = new JSONObject(result);

                // An exception from here on skips every later save in this block.
                this.DSModel.status = jsonObject.getInt("Success");
                String info = jsonObject.getString("Result");
                this.DSModel.message = info;
                // If Result is not an object, parsing throws here and nothing is saved, though
                // status and message are already set.
                JSONObject jsonObject1 = new JSONObject(info);
                // Each check is a substring test on the Result text. When a name appears only as a
                // value, getString throws and every later save is skipped, so the order of these
                // blocks matters.
                if (DSModel.message.contains("MemberRealName")) {
                    this.DSModel.info = jsonObject1.getString("MemberRealName");
                    utilsSP.setStringData("MemberRealName", this.DSModel.info);
                }
                if (DSModel.message.contains("MemberKey")) {
                    utilsSP.setStringData("MemberKey", jsonObject1.getString("MemberKey"));
                }
                if (DSModel.message.contains("MemberGroupID")) {
                    JSONArray jsonArray = jsonObject1.getJSONArray("MemberGroupID");
                    // The static list is cleared before filling, so it holds only the groups from
                    // this login.
                    Utils.listMemberGroupID.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Utils.listMemberGroupID.add(jsonArray.getString(i));
                    }
                }
                if (DSModel.message.contains("MemberName")) {
                    // The member name goes into code and is saved under the key "member_name",
                    // which differs from the JSON field name.
                    this.DSModel.code = jsonObject1.getString("MemberName");
                    utilsSP.setStringData("member_name", jsonObject1.getString("MemberName"));
                }
                if (DSModel.message.contains("MemberID")) {
                    utilsSP.setStringData("MemberID", jsonObject1.getString("MemberID"));
                }
                if (DSModel.message.contains("ExpiredQuicklyGiftTokenCount")) {
                    utilsSP.setStringData("ExpiredQuicklyGiftTokenCount", jsonObject1.getString("ExpiredQuicklyGiftTokenCount"));
                }

                if (DSModel.message.contains("IsNewMember")) {
                    // Only the exact value "Y" saves true. Any other value, such as "N" or "y",
                    // saves false.
                    if ("Y".equals(jsonObject1.getString("IsNewMember"))) {
                        utilsSP.setBooleanData("IsNewMember", true);
                    } else {
                        utilsSP.setBooleanData("IsNewMember", false);
                    }
                }
            }

        } catch (Exception e) {

        }


        return this.DSModel;
    }

    @Override
    public void getData(String action, Map<String, String> map, IResponseCB<DSModel<UserModel>> iResponseCB) {
        super.getData(action, map, iResponseCB);
    }
}
