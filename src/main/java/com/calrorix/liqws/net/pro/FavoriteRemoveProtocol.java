/*
 * Handles a favorite-removal request without reading the response body. parseJson only creates the
 * reused DSModel once and clears its list to null, so callers receive the same instance each time.
 * getData forwards unchanged to BaseProtocol.
 */
package com.calrorix.liqws.net.pro;

import androidx.appcompat.app.AppCompatActivity;

import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;

import java.util.Map;

import org.json.JSONObject;

public class FavoriteRemoveProtocol extends BaseProtocol<DSModel<ProductModel>> {

    private DSModel<ProductModel> DSModel;

    public FavoriteRemoveProtocol(AppCompatActivity mAc) {
        super();
    }

    @Override
    protected DSModel<ProductModel> parseJson(JSONObject response) {
        if (DSModel == null) DSModel = new DSModel<>();
        DSModel.list = null;
        return DSModel;
    }

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<ProductModel>> mRCB) {
        super.getData(url, params, mRCB);
    }
}
