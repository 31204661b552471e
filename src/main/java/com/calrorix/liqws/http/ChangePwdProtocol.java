package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

/**
 * Reads only the "Success" code; no result body is parsed.
 */
public class ChangePwdProtocol extends BaseProtocol<DSModel<String>> {

	private DSModel<String> DSModel;
	
	public ChangePwdProtocol(Activity context, OkHttpClient iClient) {
		super(context, iClient);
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
		int returnCode = 0;
		
		try {
			// If "Success" is missing or not an int, status is set to 0 rather than keep whatever
			// the reused model held before.
			returnCode = results.getInt("Success");
		} catch (Exception e) {
		}
		DSModel.status = returnCode;
		
		return DSModel;
	}
}
