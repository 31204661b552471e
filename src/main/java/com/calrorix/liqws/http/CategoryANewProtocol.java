/*
 * Builds a category tree up to three levels deep from the "Result" field, a JSON array held as a
 * string, reading each deeper level from an entry's "LowLevers" array. getData only delegates to
 * BaseCacheProtocol, and parseJson does all the work on the JSON object it is given. One DSModel
 * is kept per instance and reused, so each parse overwrites list and obj on the object an earlier
 * call returned.
 */
package com.calrorix.liqws.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.calrorix.liqws.model.CategoryModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.JsPageContentDetailBean;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a three-level category tree from the "Result" string. Each top-level entry is also
 * decoded as a JsPageContentDetailBean into obj, kept in the same order as list.
 */
public class CategoryANewProtocol extends BaseCacheProtocol<DSModel<CategoryModel>> {

	private DSModel<CategoryModel> DSModel;
	
	public CategoryANewProtocol(Activity context, OkHttpClient iClient) {
		super(context, iClient);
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
        List<JsPageContentDetailBean> listTemp= new ArrayList<JsPageContentDetailBean>();
		
		try {
			resultStr = results.getString("Result");
			JSONArray jsonArray = new JSONArray(resultStr);
			// Both counters run across the whole response rather than per parent, and numbering
			// starts at 1. For example, with two top-level entries holding two children each, the
			// children get indexes 1, 2, 3 and 4.
			int index = 0;
			int index3 = 0;
			for (int i = 0; i < jsonArray.length(); i++) {
                List<CategoryModel> listTemp2=new ArrayList<CategoryModel>();
				CategoryModel jb = new Gson().fromJson(jsonArray.get(i).toString(), CategoryModel.class);
				JsPageContentDetailBean homeModel = new Gson().fromJson(jsonArray.get(i).toString(), JsPageContentDetailBean.class);
				// optJSONArray gives null for a missing or non-array "LowLevers", and the loop
				// conditions treat that as no children.
				JSONArray ja = jsonArray.getJSONObject(i).optJSONArray("LowLevers");
				for (int j = 0; ja != null && j< ja.length(); j++){
					index ++;
					CategoryModel jb2 = new Gson().fromJson(ja.get(j).toString(), CategoryModel.class);
					jb2.setIndex(index);
					jb2.setParentID(jb.getID());
					// ParentIDIndex is the parent's position in its own array. It is i for
					// second-level nodes and j, the position within the parent's LowLevers, for
					// third-level nodes.
					jb2.setParentIDIndex(i);

						JSONArray ja2 = ja.getJSONObject(j).optJSONArray("LowLevers");
						for (int k = 0; ja2 != null && k< ja2.length(); k++){
							index3 ++;
							CategoryModel jb3 = new Gson().fromJson(ja2.get(k).toString(), CategoryModel.class);
							jb3.setIndex(index3);
							jb3.setParentID(jb2.getID());
							jb3.setParentIDIndex(j);
							jb2.getListCategory().add(jb3);
                            listTemp2.add(jb3);
						}
					jb.getListCategory().add(jb2);
				}
                // Holds every third-level node under this top-level entry, flattened across all of
                // its children.
                jb.setListCategory3(listTemp2);
				list.add(jb);
                listTemp.add(homeModel);
			}
		} catch (Exception e) {

		}
		// Assigned after the catch, so a parse error still returns the entries that were finished
		// before the failure.
		DSModel.list = list;
		DSModel.obj=listTemp;
		return DSModel;
	}
}
