/*
 * Parses "ModelList" inside the "Result" JSON object string into ProductModel entries. They are
 * put in list of a DSModel reused across calls, and getData only delegates to BaseProtocol.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ProductModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteOftenProtocol extends BaseProtocol<DSModel<ProductModel>> {

	private DSModel<ProductModel> DSModel;
	
	public FavoriteOftenProtocol(Activity context, OkHttpClient iClient) {
		super(context, iClient);
	}

	@Override
	public void getData(String url, Map<String, String> params,
			IResponseCB<DSModel<ProductModel>> callBack) {
		super.getData(url, params, callBack);
	}

	@Override
	protected DSModel<ProductModel> parseJson(JSONObject results) {
		if (DSModel == null) {
			DSModel = new DSModel<ProductModel>();
		}
		DSModel.list = null;

		String resultStr = null;
		List<ProductModel> list = new ArrayList<ProductModel>();
		
		try {
			resultStr = results.getString("Result");
			JSONObject jsonObject = new JSONObject(resultStr);
			JSONArray jsonArray = jsonObject.getJSONArray("ModelList");
			for (int i = 0; i < jsonArray.length(); i++) {
				ProductModel pm = new Gson().fromJson(jsonArray.get(i).toString(), ProductModel.class);
				// Every item gets collection "Y", which overrides any value Gson read from the
				// item.
				pm.setCollection("Y");
				list.add(pm);
			}

		} catch (Exception e) {

		}
		// Set after the catch, so a parse error returns the items read so far. The list is empty
		// if "Result" or "ModelList" is missing.
		DSModel.list = list;
		
		return DSModel;
	}
}
