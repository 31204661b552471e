/*
 * Parses the Result field into one StoreModel and returns it in temp of a reused DSModel, after
 * copying the store's MainSupplierID into its ID.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.model.StoreModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.GsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

public class GetSingleStoreProtocol extends BaseProtocol<DSModel<StoreModel>> {
    private DSModel<StoreModel> DSModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<StoreModel>> callback) {
        super.getData(url, params, callback);
    }

    @Override
    protected DSModel<StoreModel> parseJson(JSONObject jo) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        // Both are cleared first so a failed parse never returns the previous call's store.
        DSModel.list = null;
        DSModel.temp = null;
        try {
            StoreModel data = GsonUtil.jsonToBeanClass(jo.getString("Result"), StoreModel.class);
            if (data != null) {
                // After this, getID on the returned store gives the supplier ID, whatever ID the
                // response held.
                data.setID(data.getMainSupplierID());
            }
            // If Result is missing, this is never reached and temp stays null.
            DSModel.temp = data;
        } catch (Exception e) {
            KLog.eLog(e);
        }

        return DSModel;
    }
}
