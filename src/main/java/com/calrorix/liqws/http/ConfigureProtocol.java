/*
 * Maps the whole response object onto an UpdateModel stored in temp of a DSModel reused across
 * calls. Requests go through BaseFileProtocol with only a URL and no parameters.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.UpdateModel;
import com.squareup.okhttp.OkHttpClient;

import org.json.JSONObject;

public class ConfigureProtocol extends BaseFileProtocol<DSModel<UpdateModel>> {

	private DSModel<UpdateModel> DSModel;
	
	public ConfigureProtocol(Activity context, OkHttpClient iClient) {
		super(context, iClient);
	}

	@Override
	public void getData(String url,
			IResponseCB<DSModel<UpdateModel>> callBack) {
		super.getData(url, callBack);
	}

	@Override
	protected DSModel<UpdateModel> parseJson(JSONObject results) {
		if (DSModel == null) {
			DSModel = new DSModel<UpdateModel>();
		}
		DSModel.list = null;

		try {
			UpdateModel model = new Gson().fromJson(results.toString(), UpdateModel.class);
			// If Gson fails, temp keeps whatever an earlier call stored, or null on the first
			// call.
			DSModel.temp = model;
		} catch (Exception e) {
		}
		
		return DSModel;
	}
}
