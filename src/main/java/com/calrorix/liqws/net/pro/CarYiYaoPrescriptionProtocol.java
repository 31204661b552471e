/*
 * Parses a prescription response by mapping the "Result" string into a single PrescriptionModel.
 * The model is stored in temp of a DSModel that is created once and reused on every call, and that
 * DSModel's list is cleared to null.
 */
package com.calrorix.liqws.net.pro;

import androidx.appcompat.app.AppCompatActivity;

import com.calrorix.liqws.model.PrescriptionModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.GsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.Map;

import org.json.JSONObject;

public class CarYiYaoPrescriptionProtocol extends BaseProtocol<DSModel<PrescriptionModel>> {

    private DSModel<PrescriptionModel> DSModel;

    public CarYiYaoPrescriptionProtocol(AppCompatActivity mAc) {
        super();
    }

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<PrescriptionModel>> mRCB) {
        super.getData(url, params, mRCB);
    }

    @Override
    protected DSModel<PrescriptionModel> parseJson(JSONObject response) {
        if (DSModel == null) DSModel = new DSModel<>();
        DSModel.list = null;

        PrescriptionModel model = null;
        try {
            String result = response.getString("Result");
            model = GsonUtil.jsonToBeanClass(result, PrescriptionModel.class);

        } catch (Exception e) {
            KLog.eLog(e);
        }


        // If Result is missing or cannot be mapped, the exception goes to KLog.eLog and temp is
        // set to null, which overwrites any earlier prescription.
        DSModel.temp = model;

        return DSModel;
    }
}
