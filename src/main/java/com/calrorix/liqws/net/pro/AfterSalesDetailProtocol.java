/*
 * Turns an after-sales detail response into one DSModel. The "Result" string is parsed as a JSON
 * object. One OrderModel, a list of ImageModel entries and a list of AfterSaleModel entries are
 * taken from it and stored in temp, obj and obj2. The same DSModel instance is returned by every
 * call to parseJson, and its list is cleared to null each time. getData forwards unchanged to
 * BaseProtocol.
 */
package com.calrorix.liqws.net.pro;

import androidx.appcompat.app.AppCompatActivity;

import com.calrorix.liqws.model.AfterSaleModel;
import com.calrorix.liqws.model.ImageModel;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.GsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AfterSalesDetailProtocol extends BaseProtocol<DSModel<OrderModel>> {

    private DSModel<OrderModel> DSModel;

    public AfterSalesDetailProtocol(AppCompatActivity mAc) {
        super();
    }

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<OrderModel>> mRCB) {
        super.getData(url, params, mRCB);
    }

    @Override
    protected DSModel<OrderModel> parseJson(JSONObject response) {
        if (DSModel == null) DSModel = new DSModel<>();
        DSModel.list = null;

        JSONObject JSONObj = null;
        OrderModel model1 = null;
        List<AfterSaleModel> list2 = new ArrayList<>();
        List<ImageModel> list3 = new ArrayList<>();

        // If Result is missing or is not a JSON object, JSONObj stays null and the rest of this
        // block is skipped. If a failure happens partway through the image array, list3 keeps the
        // images parsed so far.
        try {
            String result = response.getString("Result");
            JSONObj = new JSONObject(result);
            JSONArray data = JSONObj.optJSONArray("OrderBankProductList");
            if (data != null) {
                // only the last product entry is kept
                for (int i = 0; i < data.length(); i++) {
                    model1 = GsonUtil.jsonToBeanClass(data.get(i).toString(), OrderModel.class);

                }
            }
            JSONArray JSONArray2 = JSONObj.optJSONArray("_OrderBankProductImage");
            if (JSONArray2 != null) {
                for (int i = 0; i < JSONArray2.length(); i++) {

                    ImageModel model = GsonUtil.jsonToBeanClass(JSONArray2.getString(i), ImageModel.class);
                    list3.add(model);
                }
            }

        } catch (Exception e) {
            KLog.eLog(e);
        }

        // This runs in its own try, so a failure in the product or image parsing does not stop the
        // dictionary list from being read. The null check covers the case where Result could not
        // be parsed at all.
        try {
            JSONArray JSONArray2 = null;
            if (JSONObj != null) {
                JSONArray2 = JSONObj.optJSONArray("OrderBankProductDictionaryList");
            }
            if (JSONArray2 != null) {
                for (int i = 0; i < JSONArray2.length(); i++) {
                    AfterSaleModel model = GsonUtil.jsonToBeanClass(JSONArray2.getString(i), AfterSaleModel.class);
                    list2.add(model);
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        // newest first
        Collections.sort(list2, (oldModel, newModel) -> newModel.getTime().compareTo(oldModel.getTime()));

        // model1 is null when the product array is absent, empty or fails to parse. In those cases
        // list3 and list2 are empty lists rather than null.
        DSModel.temp = model1;
        DSModel.obj = list3;
        DSModel.obj2 = list2;
        return DSModel;
    }
}
