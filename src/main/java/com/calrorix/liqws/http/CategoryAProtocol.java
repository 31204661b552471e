/*
 * Parses the "Result" field, a JSON array held as a string, into CategoryModel entries placed in a
 * reused DSModel. The classA flag picks between a two-level tree and a flat list; it is true
 * unless the three-argument constructor sets it. getData only delegates to BaseCacheProtocol.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.CategoryModel;
import com.calrorix.liqws.model.DSModel;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryAProtocol extends BaseCacheProtocol<DSModel<CategoryModel>> {

	private DSModel<CategoryModel> DSModel;
	boolean classA = true;

	public CategoryAProtocol(Activity context, OkHttpClient iClient) {
		super(context, iClient);
	}

	public CategoryAProtocol(Activity context, boolean classA, OkHttpClient iClient) {
		super(context, iClient);
		this.classA = classA;
	}

	@Override
	public void getData(String url, Map<String, String> params,
			IResponseCB<DSModel<CategoryModel>> callBack) {
		super.getData(url, params, callBack);
	}

	@Override
	protected DSModel<CategoryModel> parseJson(JSONObject results) {
		if (DSModel == null) {
			DSModel = new DSModel<CategoryModel>();
		}
		DSModel.list = null;

		String resultStr = null;
		List<CategoryModel> list = new ArrayList<CategoryModel>();
		
		try {
			resultStr = results.getString("Result");
			JSONArray jsonArray = new JSONArray(resultStr);

			// With classA, each entry's "LowLevers" children are added to its getListCategory()
			// list, and a missing array adds none. Otherwise this code parses only the top-level
			// entries.
			if (classA) {
				for (int i = 0; i < jsonArray.length(); i++) {
					CategoryModel jb = new Gson().fromJson(jsonArray.get(i).toString(), CategoryModel.class);
					JSONArray ja = jsonArray.getJSONObject(i).optJSONArray("LowLevers");
					for (int j = 0; ja != null && j< ja.length(); j++){
						jb.getListCategory().add(new Gson().fromJson(ja.get(j).toString(), CategoryModel.class));
					}
					list.add(jb);
				}
			}else{
				for (int i = 0; i < jsonArray.length(); i++) {
					CategoryModel jb = new Gson().fromJson(jsonArray.get(i).toString(), CategoryModel.class);
					list.add(jb);
				}				
			}
			// Assigned inside the try, so any parse error leaves list null (as set above) rather
			// than partly filled.
			DSModel.list = list;
		} catch (Exception e) {
	
		}
		
		return DSModel;
	}
}
