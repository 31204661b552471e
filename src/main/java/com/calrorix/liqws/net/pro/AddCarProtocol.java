/*
 * Parses an add-to-cart response. The Result field holds a JSON string whose AllCartQty and
 * ThisProductQty values go into temp and info as strings, each left empty when absent. The same
 * DSModel object is reused and returned on every call.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

public class AddCarProtocol extends BaseProtocol<DSModel<String>> {
    private DSModel<String> DSModel;

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<String>> cb) {
        super.getData(url, map, cb);
    }

    @Override
    protected DSModel<String> parseJson(JSONObject jsonObject) {
        String quantity1 = "", quantity2 = "";
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        DSModel.list = null;

        try {
            String Result = jsonObject.getString("Result");
            JSONObject jObject = new JSONObject(Result);
            // A substring test on the raw Result text decides whether each key is read. If reading
            // throws, the catch keeps what was read so far and the other value stays empty.
            if (Result.contains("AllCartQty"))
                quantity1 = jObject.getString("AllCartQty");
            if (Result.contains("ThisProductQty"))
                quantity2 = jObject.getString("ThisProductQty");
        } catch (Exception e) {
            KLog.eLog(e);
        }

        DSModel.temp = quantity1;
        DSModel.info = quantity2;

        return DSModel;
    }

}
