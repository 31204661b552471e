/*
 * Parses the response's "SupplierIdNums" array into InvoiceModel items with GsonUtil, one element
 * at a time. The items become the list of a single DSModel that is reused across calls. getData
 * only delegates to the base class.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.model.InvoiceModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvoiceListPWProtocol extends BaseProtocol<DSModel<InvoiceModel>> {

    private DSModel<InvoiceModel> DSModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<InvoiceModel>> cb) {
        super.getData(url, params, cb);
    }

    @Override
    protected DSModel<InvoiceModel> parseJson(JSONObject jsonObject) {
        if (DSModel == null) {
            DSModel = new DSModel<>();
        }
        DSModel.list = null;

        // A new list is made on every call, so a list returned by an earlier call is replaced, not
        // changed.
        List<InvoiceModel> list = new ArrayList<>();

        // If "SupplierIdNums" is missing or an element fails to parse, the loop stops, items
        // parsed so far are kept, and the error is logged.
        try {
            JSONArray jsonPaper = jsonObject.getJSONArray("SupplierIdNums");
            for (int i = 0; i < jsonPaper.length(); i++) {
                list.add(GsonUtil.jsonToBeanClass(jsonPaper.get(i).toString(), InvoiceModel.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list is set even when it is empty, so after a parse error callers get an empty list,
        // not null.
        DSModel.list = list;

        return DSModel;
    }
}
