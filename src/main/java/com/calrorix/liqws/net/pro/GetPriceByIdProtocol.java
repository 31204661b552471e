/*
 * Parses a price lookup. The "Result" string is parsed as a JSON array, and each element is mapped
 * into a PriceModel. The models are collected in array order into list of a DSModel that is
 * created once and reused. getData forwards unchanged to BaseProtocol.
 */
package com.calrorix.liqws.net.pro;

import androidx.appcompat.app.AppCompatActivity;

import com.calrorix.liqws.model.PriceModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.GsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetPriceByIdProtocol extends BaseProtocol<DSModel<PriceModel>> {

    private DSModel<PriceModel> DSModel;

    public GetPriceByIdProtocol(AppCompatActivity mAc, boolean hasFilter) {
        super();
    }

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<PriceModel>> mRCB) {
        super.getData(url, params, mRCB);
    }

    @Override
    protected DSModel<PriceModel> parseJson(JSONObject response) {
        if (DSModel == null) DSModel = new DSModel<>();
        DSModel.list = null;

        List<PriceModel> list = new ArrayList<>();

        // Result must be the text of an array. If it is missing or is not an array, list ends up
        // as an empty list, and a failure partway through keeps the entries mapped before it.
        try {
            String result = response.getString("Result");

            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                PriceModel model = GsonUtil.jsonToBeanClass(array.get(i).toString(), PriceModel.class);
                list.add(model);
            }

        } catch (Exception e) {
            KLog.eLog(e);
        }

        DSModel.list = list;

        return DSModel;
    }
}
