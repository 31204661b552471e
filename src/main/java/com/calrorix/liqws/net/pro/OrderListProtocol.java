/*
 * Parses an order list reply, choosing the response shape from the type given to the constructor.
 * A positive type reads Result as an OrderListResponse carrying a model list and a not-evaluated
 * count. Zero or below reads Result as a plain OrderModel list. getData hands its arguments
 * straight to the base class.
 */
package com.calrorix.liqws.net.pro;

import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.OrderListResponse;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.net.base.BaseProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.GsonUtil;
import com.calrorix.liqws.utils.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Describe:获取订单列表
 */

public class OrderListProtocol extends BaseProtocol<DSModel<OrderModel>> {


    /**
     * Fixed at construction; it decides which shape parseJson expects.
     */
    final  private  int mType;
    private DSModel<OrderModel> dsModel;

    public OrderListProtocol( int type){
        this.mType= type;
    }

    @Override
    public void getData(String url, Map<String, String> params, IResponseCB<DSModel<OrderModel>> callback) {
        super.getData(url, params, callback);
    }

    @Override
    protected DSModel<OrderModel> parseJson(JSONObject jsonObject) {

        dsModel = (dsModel == null) ? new DSModel<OrderModel>() : dsModel;
        List<OrderModel> list = new ArrayList<OrderModel>();
        int total =0;
        try {
            if (mType>0){
                OrderListResponse response = GsonUtil. jsonToBeanClass(jsonObject.optString("Result"), OrderListResponse.class);
                if (response!=null){
                    list = response.getModelList();
                    total = response.getNoEvaluatedCount();
                }
            }else{
                list = GsonUtil.jsonToList(jsonObject.optString("Result"), OrderModel.class);
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        // If parsing throws, an empty list and a total of 0 are stored. For a type of 0 or below,
        // total is always 0.
        dsModel.list = list;
        dsModel.total=total;
        return dsModel;
    }
}
