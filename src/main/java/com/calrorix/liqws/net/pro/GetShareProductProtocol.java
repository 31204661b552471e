/*
 * Extracts a shared product's ProductID and MainSupplierID from the JSON text held in Result,
 * returning them in temp and info of a reused DSModel with list cleared.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

public class GetShareProductProtocol extends BaseProtocol<DSModel<String>> {
    private DSModel<String> DSModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<String>> callback) {
        super.getData(url, params, callback);
    }

    @Override
    protected DSModel<String> parseJson(JSONObject jo) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }

        DSModel.list = null;

        // Both default to "" and are read in order, so a Result with ProductID but no
        // MainSupplierID yields that product ID in temp and "" in info, and a missing Result gives
        // "" for both.
        String ProductID = "";
        String MainSupplierID = "";
        try {
            String Result = jo.getString("Result");
            JSONObject jo1 = new JSONObject(Result);

            ProductID = jo1.getString("ProductID");
            MainSupplierID = jo1.getString("MainSupplierID");

        } catch (Exception e) {
            KLog.eLog(e);
        }

        DSModel.temp = ProductID;
        DSModel.info = MainSupplierID;

        return DSModel;
    }
}
