/*
 * Fetches the configuration using the FILE request type and maps the entire response object onto
 * an UpdateModel. A successful parse is published application-wide through MyApplication.myConfig
 * and is also returned in temp.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.model.UpdateModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.net.base.RequestType;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.GsonUtil;
import com.calrorix.liqws.utils.KLog;

import org.json.JSONObject;

public class ConfigureProtocol extends BaseProtocol<DSModel<UpdateModel>> {
    private DSModel<UpdateModel> DSModel;
    public ConfigureProtocol() {
        super(RequestType.FILE);
    }

    @Override
    protected DSModel<UpdateModel> parseJson(JSONObject jo) {
        if(DSModel == null){
            DSModel = new DSModel<>();
        }
        try {
            UpdateModel myC = GsonUtil.jsonToBeanClass(jo.toString(), UpdateModel.class);
            // A null parse leaves the previous global config in place, while temp still becomes
            // null.
            if(myC != null){
                MyApplication.myConfig = myC;
            }
            DSModel.temp = myC;
        } catch (Exception e) {
            KLog.eLog(e);
        }
        return DSModel;
    }
}
