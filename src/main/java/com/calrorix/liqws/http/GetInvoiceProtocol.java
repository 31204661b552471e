/*
 * Reads an invoice from the Result field into temp of a DSModel that the instance reuses, while
 * getData forwards unchanged to BaseProtocol.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.InvoiceModel;

import java.util.Map;

import org.json.JSONObject;

public class GetInvoiceProtocol extends BaseProtocol<DSModel<InvoiceModel>> {

    DSModel<InvoiceModel> dataS;
    public GetInvoiceProtocol(Activity context) {
        super(context);

    }

    @Override
    protected DSModel<InvoiceModel> parseJson(JSONObject json) {
        if(dataS==null){
            dataS=new DSModel<InvoiceModel>();
        }
        // Clearing temp first keeps a previous invoice from being returned when this response has
        // none.
        dataS.temp=null;
        try{
            // Result is read with Gson into temp. A missing Result or a parse error leaves temp
            // empty on this reused model.
            if (json.has("Result")){
                // Android's getString gives the JSON text of a nested object, so Gson can read
                // Result whether the server sends it as an object or as a string holding one.
                InvoiceModel invoiceModel = new Gson().fromJson(json.getString("Result"), InvoiceModel.class);
                dataS.temp=invoiceModel;
            }

        }catch (Exception e){

        }

        return dataS;
    }
    @Override
    public void getData(
            int method,
            String url,
            Map<String, String> params,
            IResponseCB<DSModel<InvoiceModel>> callBack) {
        super.getData(method, url, params, callBack);
    }

}
