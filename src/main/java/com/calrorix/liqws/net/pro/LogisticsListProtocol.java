/*
 * Parses a logistics reply into a reused DSModel. The whole Result object becomes the
 * LogisticsModel in temp, LogisticsList fills list, OrderDetailList fills obj with products, and
 * the courier location and distance are copied onto temp. Result is read once as a bean and again
 * with org.json, and the later sections use that second parse. Each section has its own try block,
 * so one failing does not stop the others. getData hands its arguments straight to the base class.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.LogisticsModel;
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

/**
 * Describe:获取物流记录
 */

public class LogisticsListProtocol extends BaseProtocol<DSModel<LogisticsModel>> {


    private DSModel<LogisticsModel> dsModel;

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<LogisticsModel>> callback) {
        super.getData(url, params, callback);
    }

    @Override
    protected DSModel<LogisticsModel> parseJson(JSONObject jsonObject) {

        dsModel = (dsModel == null) ? new DSModel<LogisticsModel>() : dsModel;
        dsModel.list = null;
        List<LogisticsModel> list = new ArrayList<LogisticsModel>();
        List<ProductModel> list2 = new ArrayList<ProductModel>();
        LogisticsModel temp = null;
        JSONObject object = null;
        try {
            String data = jsonObject.optString("Result");
            // temp is converted before object is built, so temp can be set even when new
            // JSONObject then throws. In that case object stays null and the later sections are
            // skipped.
            temp = FastjsonUtil.jsonToBean(data, LogisticsModel.class);
            object = new JSONObject(data);
            JSONArray jsonArray = object.optJSONArray("LogisticsList");   //取出物流类表的json
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    LogisticsModel model = FastjsonUtil.jsonToBean(jsonArray.get(i).toString(), LogisticsModel.class);
                    list.add(model);
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        try {
            // The text check and the null check guard the same array, and a missing key leaves obj
            // as an empty list.
            if (object != null && object.toString().contains("OrderDetailList")) {
                JSONArray jsonArray = object.optJSONArray("OrderDetailList");   //取出”物流包含的商品“类表的json
                if (jsonArray != null) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        ProductModel model2 = FastjsonUtil.jsonToBean(jsonArray.get(j).toString(), ProductModel.class);
                        list2.add(model2);
                    }
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }

        //获取骑手位置
        try{
            if (object != null && object.toString().contains("OperLocation")&&temp!=null) {
                JSONObject object2= object.optJSONObject("OperLocation");
                if (object2!=null){
                    // getLoc is written in place, with longitude at index 0 and latitude at index
                    // 1. optDouble gives NaN for a missing field.
                    temp.getLoc()[0] = object2.optDouble("Lng");
                    temp.getLoc()[1] = object2.optDouble("Lat");
                }
            }
            //获取骑手距离
            if (object != null && object.toString().contains("OperDistance")&&temp!=null) {
                temp.setOperDistance(object.optDouble("OperDistance"));
            }
        }catch (Exception e){
            KLog.eLog(e);
        }


        dsModel.list = list;
        dsModel.obj = list2;
        dsModel.temp = temp;
        // temp is never null on return: an empty LogisticsModel takes its place when no model was
        // produced.
        if (dsModel.temp == null)
            dsModel.temp = new LogisticsModel();

        return dsModel;
    }
}
