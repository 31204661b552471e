/*
 * Sends the request through BaseProtocol and hands back the raw Result string, unparsed, in
 * DSModel.info of a DSModel reused across calls.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.utils.UtilsSP;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class GetShareInfoPro extends BaseProtocol<DSModel<String>> {

	private DSModel<String> DSModel;
	private Activity act;
	private UtilsSP utilsSP;

	public GetShareInfoPro(Activity activity, OkHttpClient client) {
		super(activity, client);
		this.act = activity;
		utilsSP = UtilsSP.getInstance();
	}

	@Override
	public void getData(String url, Map<String, String> map,
                        IResponseCB<DSModel<String>> iResponseCB) {
		super.getData(url, map, iResponseCB);
	}

	@Override
	protected DSModel<String> parseJson(JSONObject json) {
		if (DSModel == null) {
			DSModel = new DSModel<>();
		}
		DSModel.list = null;
		// Cleared before reading, so a missing Result leaves info null rather than holding the
		// previous share string.
		DSModel.info = null;
		try {
			String result = json.getString("Result");
			DSModel.info = result;
		} catch (Exception e) {
		}
		return DSModel;
	}
}
