/*
 * Reads a single string from an area lookup response: the "Result" field is copied as it is into
 * message of a DSModel that is created on first use and reused afterwards.
 */
package com.calrorix.liqws.net.pro;

import androidx.appcompat.app.AppCompatActivity;

import com.calrorix.liqws.model.AddressModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

public class GetAreaByIdProtocol extends BaseProtocol<DSModel<AddressModel>> {

    DSModel<AddressModel> dataS;

    public GetAreaByIdProtocol(AppCompatActivity mAc) {
        super();
    }

    @Override
    protected DSModel<AddressModel> parseJson(JSONObject response) {
        if (dataS == null) dataS = new DSModel<>();
        // Only message is touched here, and list is not cleared. If Result is missing, the
        // exception goes to KLog.eLog and message keeps the previous call's value.
        try {
            dataS.message = response.getString("Result");
        } catch (Exception e) {
            KLog.eLog(e);
        }
        return dataS;
    }

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<AddressModel>> mRCB) {
        super.getData(url, params, mRCB);
    }
}
