/*
 * Parses "ModelList", a JSON array held as a string, into DepositModel entries. They are put in
 * list of a DSModel reused across calls, and getData only delegates to BaseProtocol.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.DepositModel;
import com.calrorix.liqws.model.ProductModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DepositListProtocol extends BaseProtocol<DSModel<DepositModel>> {

	private DSModel<DepositModel> DSModel;
	
	public DepositListProtocol(Activity context, OkHttpClient iClient) {
		super(context, iClient);
	}

	@Override
	public void getData(String url, Map<String, String> params,
			IResponseCB<DSModel<DepositModel>> callBack) {
		super.getData(url, params, callBack);
	}

	@Override
	protected DSModel<DepositModel> parseJson(JSONObject results) {
		if (DSModel == null) {
			DSModel = new DSModel<DepositModel>();
		}
		DSModel.list = null;

		String resultStr = null;
		List<DepositModel> list = new ArrayList<DepositModel>();
		
		try {
			// Every backslash is removed before parsing, so escaped quotes such as \"Name\" become
			// plain quotes. This also removes any backslash inside a value.
			resultStr = results.getString("ModelList").replace("\\", "");
			JSONArray jsonArray = new JSONArray(resultStr);
			for (int i = 0; i < jsonArray.length(); i++) {
				DepositModel dp = new Gson().fromJson(
						jsonArray.get(i).toString(), DepositModel.class);
				
				// Each entry needs a "Product" array whose items Gson can read. Otherwise the loop
				// ends before this entry is added, and list keeps only the earlier entries.
				JSONArray ja = jsonArray.getJSONObject(i).getJSONArray("Product");
				for (int j = 0; j< ja.length(); j++){
					ProductModel pm = new Gson().fromJson(ja.getString(j),
							ProductModel.class);
					
				}
				
				list.add(dp);
			}

		} catch (Exception e) {

		}
		DSModel.list = list;

		return DSModel;
	}
}
