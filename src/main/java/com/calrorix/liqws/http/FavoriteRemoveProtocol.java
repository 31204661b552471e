/*
 * Handles a favorite-removal reply without reading its body: parseJson returns the reused model
 * with its list cleared, and getData only passes the call to the base class.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ProductModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class FavoriteRemoveProtocol extends BaseProtocol<DSModel<ProductModel>> {
    /**
     * Kept across calls, so each parse returns the same instance.
     */
    private DSModel<ProductModel> DSModel;

    public FavoriteRemoveProtocol(Activity activity, OkHttpClient okHttpClient) {
        super(activity, okHttpClient);
    }

    @Override
    protected DSModel<ProductModel> parseJson(JSONObject jsonObject) {
        if (DSModel == null) {
            DSModel = new DSModel<ProductModel>();
        }
        // Only the list is cleared, so other fields on the model keep values from earlier use.
        DSModel.list = null;
        return DSModel;
    }

    @Override
    public void getData(String type, Map<String, String> map, IResponseCB<DSModel<ProductModel>> iResponseCB) {
        super.getData(type, map, iResponseCB);
    }
}
