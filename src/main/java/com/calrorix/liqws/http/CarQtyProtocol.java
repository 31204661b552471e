package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class CarQtyProtocol extends BaseProtocol<DSModel<String>>{
	/**
	 * The same instance is returned on every call, so a later reply overwrites what earlier
	 * callers received.
	 */
	private DSModel<String> DSModel;


	public CarQtyProtocol(Activity context, OkHttpClient client) {
		super(context, client);
	}
	/**
	 * 是否自动登陆跳转
	 * 
	 * @param noLoginJump
	 */
	public CarQtyProtocol(Activity context, boolean noLoginJump, OkHttpClient client) {
		super(context, noLoginJump, client);
	}

	@Override
	public void getData(String url, Map<String, String> map,IResponseCB<DSModel<String>> target){
		super.getData(url, map, target);

	}

	@Override
	protected DSModel<String> parseJson(JSONObject obj) {
		if (DSModel == null) {
			DSModel = new DSModel<String>();
		}
		DSModel.list = null;
		DSModel.status = 0;
		try {
			// If Success parses but Result fails, status holds the new value. If Success fails,
			// status is 0. In both cases message becomes "".
			DSModel.status = obj.getInt("Success");
			DSModel.message =  obj.getString("Result");
		} catch (Exception e) {
			DSModel.message = "";
		}
		return DSModel;
	}

}
