/*
 * Parses Result with Gson into one PrescriptionModel and places it in temp of a DSModel reused
 * across calls, with list cleared.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.PrescriptionModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

/**
 * 购物车--处方
 */
public class CarYiYaoPrescriptionProtocol extends BaseProtocol<DSModel<PrescriptionModel>>{
	private DSModel<PrescriptionModel> DSModel;


	public CarYiYaoPrescriptionProtocol(Activity context, OkHttpClient client) {
		super(context, client);
	}

	@Override
	public void getData(String url, Map<String, String> map,IResponseCB<DSModel<PrescriptionModel>> target){
		super.getData(url, map, target);

	}

	@Override
	protected DSModel<PrescriptionModel> parseJson(JSONObject obj) {
		if (DSModel == null) {
			DSModel = new DSModel<PrescriptionModel>();
		}
		DSModel.list = null;
		PrescriptionModel model = null;
		try {
			String Result = obj.getString("Result");
			model= new Gson().fromJson(Result, PrescriptionModel.class);
		} catch (Exception e) {

		}
		// Set even when parsing failed, so a failed reply replaces an earlier model with null
		// instead of raising an error.
		DSModel.temp = model;
		return DSModel;
	}

}
