/*
 * Parses the ModelList array inside Result into ProductModel entries and marks each mapped product
 * as collected by setting its collection flag to "Y". The entries are stored as the list of a
 * DSModel that is created once and reused across calls.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteOftenProtocol extends BaseProtocol<DSModel<ProductModel>> {
    private DSModel<ProductModel> DSModel;

    @Override
    public void getData(String url, Map<String, String> map, IResponseCB<DSModel<ProductModel>> iResponseCB) {
        super.getData(url, map, iResponseCB);
    }

    @Override
    protected DSModel<ProductModel> parseJson(JSONObject json) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }

        DSModel.list = null;

        List<ProductModel> list = new ArrayList<>();
        try {
            String result = json.getString("Result");
            JSONObject jsObj = new JSONObject(result);

            // A missing ModelList throws, which is logged and leaves the list empty; a failure
            // partway through keeps the products already added.
            JSONArray jsonArray = jsObj.getJSONArray("ModelList");

            for (int i = 0; i < jsonArray.length(); i++) {
                ProductModel model = FastjsonUtil.jsonToBean(jsonArray.get(i).toString(), ProductModel.class);

                if (model != null) {
                    model.setCollection("Y");
                }

                list.add(model);
            }


        } catch (Exception e) {
            KLog.eLog(e);
        }

        // Each call assigns a new list, so a list returned earlier is not cleared, but the shared
        // object no longer refers to it.
        DSModel.list = list;
        return DSModel;
    }
}
