/*
 * Handles the login reply. It copies Success and the Result text onto a fresh DSModel and saves
 * member fields from Result through UtilsSP. The real name is also put in info and the member name
 * in code. getData hands its arguments straight to the base class.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.UserModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.UtilsSP;

import java.util.Map;

import org.json.JSONObject;

/**
 * Describe:登录
 */

public class LoginProtocol extends BaseProtocol<DSModel<UserModel>> {

    /**
     * Replaced on every parse, so no field from an earlier login carries over.
     */
    private DSModel<UserModel> dsModel;

    @Override
    protected DSModel<UserModel> parseJson(JSONObject jsonObject) {

        dsModel = new DSModel<UserModel>();

        dsModel.list = null;
        try {
            String result = jsonObject.toString();
            // A plain text check on the serialized reply. When it fails, the model is returned
            // with its default status and a null message.
            if (result.contains("Success")) {
                JSONObject object = new JSONObject(result);
                dsModel.status = object.getInt("Success");
                dsModel.message = object.getString("Result");
                JSONObject dataObject = new JSONObject(dsModel.message);
                // Each key is found by a substring match on the Result text before getString is
                // called. If any getString throws, the remaining steps are skipped, and values
                // saved earlier stay in UtilsSP.
                if (dsModel.message.contains("MemberRealName")) {
                    dsModel.info = dataObject.getString("MemberRealName");
                    UtilsSP.getInstance().setStringData("MemberRealName", dsModel.info);
                }
                if (dsModel.message.contains("MemberKey")) {
                    UtilsSP.getInstance().setStringData("MemberKey", dataObject.getString("MemberKey"));
                }
                if (dsModel.message.contains("MemberName")) {
                    dsModel.code = dataObject.getString("MemberName");
                    // Saved under the preference key member_name, not MemberName.
                    UtilsSP.getInstance().setStringData("member_name", dataObject.getString("MemberName"));
                }
                if (dsModel.message.contains("MemberID"))
                    UtilsSP.getInstance().setStringData("MemberID", dataObject.getString("MemberID"));
                if (dsModel.message.contains("ExpiredQuicklyGiftTokenCount"))
                    UtilsSP.getInstance().setStringData("ExpiredQuicklyGiftTokenCount", dataObject.getString("ExpiredQuicklyGiftTokenCount"));
                if (dsModel.message.contains("IsNewMember"))
                    UtilsSP.getInstance().setBooleanData("IsNewMember", "Y".equals(dataObject.getString("IsNewMember")));

            }

        } catch (Exception e) {
            KLog.eLog(e);
        }
        return dsModel;
    }

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<UserModel>> callback) {
        super.getData(url, params, callback);
    }


}
