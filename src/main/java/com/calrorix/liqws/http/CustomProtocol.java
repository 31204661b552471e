/*
 * Reads a plain outcome into a DSModel reused across calls: "Success" as an int into status, and
 * "Result" as a string into message.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class CustomProtocol  extends BaseProtocol<DSModel<String>> {

	private DSModel<String> DSModel;
	
	public CustomProtocol(Activity context, OkHttpClient iClient) {
		super(context, iClient);
	}
	
	public CustomProtocol(Activity context, boolean loading, OkHttpClient iClient) {
		super(context, loading, iClient);
	}
	
	@Override
	public void getData(String url, Map<String, String> params,
			IResponseCB<DSModel<String>> callBack) {
		super.getData(url, params, callBack);
	}

	@Override
	protected DSModel<String> parseJson(JSONObject results) {
		if (DSModel == null) {
			DSModel = new DSModel<String>();
		}
		DSModel.list = null;

		String msg = "";
		int state = 0;
		try {
			// The two fields are read in order. A missing "Success" leaves status 0 and message ""
			// even if "Result" exists. A missing "Result" keeps the parsed status with an empty
			// message.
			state = results.getInt("Success");
			msg = results.getString("Result");
		} catch (Exception e) {
		}
		
		DSModel.status = state;
		DSModel.message = msg;
		
		return DSModel;
	}
}
