/*
 * Uses the same status and message parsing as CustomProtocol, but sends requests through
 * BaseProtocolOther instead of BaseProtocol. The loading flag is forwarded unchanged.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class CustomProtocolOther  extends BaseProtocolOther<DSModel<String>> {

	private DSModel<String> DSModel;
	
	public CustomProtocolOther(Activity context, OkHttpClient iClient) {
		super(context, iClient);
	}
	
	public CustomProtocolOther(Activity context, boolean loading, OkHttpClient iClient) {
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
			// "Success" must convert to an int first; if it does not, message also stays "". If
			// only "Result" is missing, status keeps its parsed value and message is "".
			state = results.getInt("Success");
			msg = results.getString("Result");
		} catch (Exception e) {
		}
		
		DSModel.status = state;
		DSModel.message = msg;
		
		return DSModel;
	}
}
